/*
 * Option of TEXT_VALUE kind holding one string; the no-argument constructor leaves it null until
 * setValue is called.
 */
package com.aspose.email;

class TextValue4 extends OptionBase {
	private String text;

	public TextValue4() {
		super(TEXT_VALUE);
	}

	public TextValue4(String text) {
		super(TEXT_VALUE);
		this.text = text;
	}

	@Override
	protected void setValue(String text) {
		this.text = text;
	}

	@Override
	protected String getValue() {
		return this.text;
	}
}

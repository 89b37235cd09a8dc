/*
 * Holds one text string as a content line of the text type; setValue and getValue override the
 * base class to store and return that string unchanged.
 */
package com.aspose.email;

class TextValue2 extends ContentLine {
	public static final TextValue2 EMPTY = new TextValue2(ResourceStringDecoder.decode(new byte[] {}));

	private String text;

	public TextValue2() {
		super(TEXT_TYPE);
	}

	public TextValue2(String text) {
		super(TEXT_TYPE);
		this.text = text;
	}

	public TextValue2(HeaderCollection2 headers, String text) {
		super(TEXT_TYPE, headers);
		this.text = text;
	}

	@Override
	protected void setValue(String value) {
		this.text = value;
	}

	@Override
	protected String getValue() {
		return text;
	}
}

/*
 * Content line that stores its value as text unchanged, with an enabled flag that is false until
 * setEnabled changes it. The value stays null until a constructor or setValue sets it.
 */
package com.aspose.email;

class StringArgument extends ContentLine implements Toggleable {
	private String text;

	public StringArgument() {
		super(ContentLine.stringConstAf);
	}

	public StringArgument(HeaderCollection2 defaultHeaders, String initialValue) {
		super(ContentLine.stringConstAf, defaultHeaders);
		setValue(initialValue);
	}

	@Override
	protected void setValue(String value) {
		text = value;
	}

	@Override
	protected String getValue() {
		return text;
	}

	private boolean isEnabled = false;

	@Override
	public boolean isEnabled() {
		return isEnabled;
	}

	@Override
	public void setEnabled(boolean value) {
		isEnabled = value;
	}
}

/*
 * Content line that stores its value as plain text and returns exactly what was last set. It also
 * carries an enabled flag that starts false and changes only through setEnabled.
 */
package com.aspose.email;

class PlainStringArgument extends ContentLine implements Toggleable {
	public PlainStringArgument() {
		super(ContentLine.stringConstP);
	}

	public PlainStringArgument(String initialValue) {
		super(ContentLine.stringConstP);
		setValue(initialValue);
	}

	public PlainStringArgument(HeaderCollection2 defaultHeaders, String initialValue) {
		super(ContentLine.stringConstP, defaultHeaders);
		setValue(initialValue);
	}

	/**
	 * Null until a constructor that takes a value, or a later setValue call, assigns it.
	 */
	private String text;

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

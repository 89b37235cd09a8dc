/*
 * A header field of the flag-text kind that stores its text unchanged and carries an on/off
 * switch. Unlike the string variant, it can also be built from text alone, with no parameters.
 */
package com.aspose.email;

class FlagTextField extends HeaderField2 implements Toggleable {
	static final String FLAG_TEXT_KIND = StringDecoder.decode(new byte[]{});

	public FlagTextField() {
		super(FLAG_TEXT_KIND);
	}

	public FlagTextField(String value2) {
		super(FLAG_TEXT_KIND);
		setValue(value2);
	}

	public FlagTextField(HeaderCollection parameters, String value2) {
		super(FLAG_TEXT_KIND, parameters);
		setValue(value2);
	}

	private String text;

	@Override
	protected void setValue(String value2) {
		text = value2;
	}

	@Override
	protected String getValue() {
		return text;
	}

	/**
	 * Starts enabled. Only setEnabled changes it.
	 */
	private boolean flag = true;

	@Override
	public boolean isEnabled() {
		return flag;
	}

	@Override
	public void setEnabled(boolean value) {
		flag = value;
	}
}

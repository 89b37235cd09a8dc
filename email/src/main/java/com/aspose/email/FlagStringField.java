/*
 * A header field of the flag-string kind that stores its text unchanged. The field also carries an
 * on/off switch through Toggleable.
 */
package com.aspose.email;

class FlagStringField extends HeaderField2 implements Toggleable {
	static final String FLAG_STRING_KIND = StringDecoder.decode(new byte[]{});

	public FlagStringField() {
		super(FLAG_STRING_KIND);
	}

	public FlagStringField(HeaderCollection parameters, String value2) {
		super(FLAG_STRING_KIND, parameters);
		setValue(value2);
	}

	private String text;

	@Override
	protected void setValue(String value2) {
		text = (value2);
	}

	@Override
	protected String getValue() {
		return text;
	}

	/**
	 * New fields start enabled until setEnabled(false) is called.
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

package com.aspose.email;

/**
 * Represents line with string value.
 */
class StringPropertyValue2 extends ContentLine implements FlagHolder {
	static final String STRING_TYPE = StringDecoder.decode(new byte[]{});
	private String value;

	/**
	 * Initializes a new instance of the StringPropertyValue2 class.
	 */
	public StringPropertyValue2() {
		super(STRING_TYPE);
	}

	/**
	 * Initializes a new instance of the StringPropertyValue2 class with the
	 * specified parameters.
	 * 
	 * @param value
	 *            The string value.
	 */
	public StringPropertyValue2(String value) {
		super(STRING_TYPE);
		setValue(value);
	}

	/**
	 * Initializes a new instance of the StringPropertyValue2 class with the
	 * specified parameters.
	 * 
	 * @param parameters
	 *            The collection of the parameters.
	 * @param value
	 *            The string value.
	 */
	public StringPropertyValue2(HeaderCollection2 parameters, String value) {
		super(STRING_TYPE, parameters);
		setValue(value);
	}

	@Override
	protected void setValue(String value) {
		this.value = value;
	}

	@Override
	protected String getValue() {
		return value;
	}

	private boolean enabled = false;

	@Override
	public boolean isEnabled() {
		return enabled;
	}

	@Override
	public void setEnabled(boolean value) {
		enabled = value;
	}
}

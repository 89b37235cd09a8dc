package com.aspose.email;

/**
 * The END property. Its value stays null when built with the no-argument constructor.
 */
class EndProperty extends CalendarProperty {
	/**
	 * Initializes a new instance of the EndProperty class.
	 */
	public EndProperty() {
		super("END");
	}

	/**
	 * @param value The value of the property.
	 */
	public EndProperty(String value) {
		super("END");
		this.value = value;
	}
	
	/**
	 * Sets the value of the EndProperty instance.
	 * 
	 * @param value The value.
	 */
	@Override
	protected void setValue(String value) {
		this.value = value;
	}

	/**
	 * Gets the value of the EndProperty instance
	 */
	@Override
	protected String getValue() {
		return this.value;
	}
	
	private String value;
}

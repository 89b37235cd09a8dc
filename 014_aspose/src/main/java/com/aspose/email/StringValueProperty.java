package com.aspose.email;

class StringValueProperty extends PropertyBase
{
	/**
	 * Gets the value of the property.
	 */
	public com.aspose.email.TextValue getValue()
	{
		return value;
	}

	private com.aspose.email.TextValue value;

	/**
	 * Initializes a new instance of the StringValueProperty class.
	 */
	public StringValueProperty()
	{
		super(valueKind);
		value = new TextValue();
	}

	/**
	 * Initializes a new instance of the StringValueProperty class.
	 * 
	 * @param parent The parent of the object.
	 * @param value The value of the object.
	 */
	public StringValueProperty(HeaderCollection2 parent, String value)
	{
		super(valueKind, parent);
		parseValue(value);
	}

	/**
	 * Parses the value of the property.
	 */
	@Override
	protected void parseValue(String value)
	{
		this.value = new com.aspose.email.TextValue(value);
	}

	/**
	 * Returns a string that represents the current value.
	 */
	@Override
	protected String formatValue()
	{
		return getValue().toString();
	}
}

package com.aspose.email;

class TextValueProperty extends ContentLine
{
	static final String TEXT_VALUE_PROPERTY = StringDecoder.decode(new byte[]{});
	/** The property value as a UtcOffset object. */
	private UtcOffset value;

	public UtcOffset getOffset()
	{
		return value;
	}

	public TextValueProperty()
	{
		super(TEXT_VALUE_PROPERTY);
	}

	/** constructor.
	
	@param value The property value. */
	public TextValueProperty(String value)
	{
		super(TEXT_VALUE_PROPERTY);

		setValue(value);
	}

	/** constructor.
	
	@param parent The host object.
	@param value The property value. */
	public TextValueProperty(HeaderCollection2 parent, String value)
	{
		super(TEXT_VALUE_PROPERTY, parent);

		setValue(value);
	}

	/** constructor.
	
	@param value The property value. */
	public TextValueProperty(UtcOffset value)
	{
		super(TEXT_VALUE_PROPERTY);

		this.value = value;
	}

	@Override
	protected void setValue(String value)
	{
		this.value = new UtcOffset(value);
	}

	@Override
	protected String getValue()
	{
		if (value != null)
		{
			return value.toString();
		}
		return "";
	}
}

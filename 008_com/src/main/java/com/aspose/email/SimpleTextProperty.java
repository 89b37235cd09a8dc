package com.aspose.email;

class SimpleTextProperty extends AbstractSettingsItem
{
	static final String SIMPLE_TEXT = StringDecoder.decode(new byte[]{});
	public SimpleTextProperty()
	{
		super(SIMPLE_TEXT);
	}

	public SimpleTextProperty(PropertyCollection collection, String value)
	{
		super(SIMPLE_TEXT, collection);
		setValue(value);
	}

	/**
	 Initializes an instance based on the specified value. 
	 In any case an UTC {@link com.aspose.email.DateTimeValue} instance is applied.
	*/
	public SimpleTextProperty(DateTimeValue value)
	{
		super(SIMPLE_TEXT);
		value.setUtc(true);
		setValue((TimestampBase)value);
	}
}

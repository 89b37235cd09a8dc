package com.aspose.email;

import com.aspose.email.system.DateTime;

/**
 Represents a time property.
*/
class UtcTimeProperty extends DateTimeProperty
{
	static final String UTC_TIME = StringDecoder.decode(new byte[]{});
	public UtcTimeProperty()
	{
		super(UTC_TIME);
	}

	/**
	 Initializes instance of UtcTimeProperty class based on specified DateTime value
	*/
	public UtcTimeProperty(DateTime value)
	{
		super(UTC_TIME);
		setDateTimeAuto(value.Clone());
	}

	public UtcTimeProperty(PropertyCollection collection, String value)
	{
		super(UTC_TIME, collection);
		setValue(value);
	}

	public UtcTimeProperty(TimestampBase value)
	{
		super(UTC_TIME);
		setValue(value);
	}
}

/*
 * A date-time property whose name is the DATE_VALUE constant. Each constructor passes that name to
 * DateTimeProperty and then fills the value from a DateTime, a string or a TimestampBase, or
 * leaves the value unset with only a zone.
 */
package com.aspose.email;

import com.aspose.email.system.DateTime;

/**
 Represents a date-time property.
*/
class DateValueProperty extends DateTimeProperty
{
	static final String DATE_VALUE = StringDecoder.decode(new byte[]{});
	public DateValueProperty()
	{
		super(DATE_VALUE); 
	}

	public DateValueProperty(TimeZoneData timezone)
	{
		super(DATE_VALUE, timezone);
	}

	/**
	 Initializes instance of DateValueProperty class based on specified DateTime argument.
	*/
	public DateValueProperty(DateTime value)
	{
		super(DATE_VALUE);
		// The base constructor used here leaves zone null. So setDateTimeAuto stores a UTC-kind
		// input as UTC, and stores any other kind with a null zone.
		setDateTimeAuto(value.Clone());
	}

	public DateValueProperty(String value)
	{
		super(DATE_VALUE);
		setValue(value);
	}

	public DateValueProperty(PropertyCollection collection, String value)
	{
		super(DATE_VALUE, collection);
		setValue(value);
	}

	public DateValueProperty(TimestampBase value)
	{
		super(DATE_VALUE);
		setValue(value);
	}
}

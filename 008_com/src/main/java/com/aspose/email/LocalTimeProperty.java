package com.aspose.email;

/**
 Represents a time property.
*/
class LocalTimeProperty extends DateTimeProperty
{
	/**
	 Initializes an instance of LocalTimeProperty class with a new date-time value.
	*/
	public LocalTimeProperty()
	{
		super(LOCAL_TIME);
		setValue(new DateTimeValue(true));
	}

	/**
	 Initializes an instance of LocalTimeProperty class with the specified time-zone.
	*/
	public LocalTimeProperty(TimeZoneData zone)
	{
		super(LOCAL_TIME, zone);
	}

	public LocalTimeProperty(PropertyCollection collection, String value)
	{
		super(LOCAL_TIME, collection); setValue(value);
	}


			
}

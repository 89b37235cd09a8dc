package com.aspose.email;

/**
 Date time zone property.
 
*/
class DateTimeZoneProperty extends DateProperty
{
	private static final String DATE_TIME_ZONE_NAME = StringDecoder.decode(new byte[]{});
	/**
	  Creates instance of DateTimeZoneProperty
	*/
	public DateTimeZoneProperty()
	{
		super(DATE_TIME_ZONE_NAME);
	}
	
	/**
	  Creates instance of DateTimeZoneProperty
	 
	 @param timeZone Time zone of the property.
	*/
	public DateTimeZoneProperty(ClientSession timeZone)
	{
		super(DATE_TIME_ZONE_NAME, timeZone);
	}
	
	/**
	  Creates instance of DateTimeZoneProperty
	 
	 @param value Date time of the property.
	*/
	public DateTimeZoneProperty(com.aspose.email.system.DateTime value)
	{
		super(DATE_TIME_ZONE_NAME);
		this.setDateTime(value.Clone());
	}
	
	/**
	  Creates instance of DateTimeZoneProperty
	 
	 @param value Value of the property.
	*/
	public DateTimeZoneProperty(String value)
	{
		super(DATE_TIME_ZONE_NAME);
		this.setValue(value);
	}
	
	/**
	  Creates instance of DateTimeZoneProperty
	 
	 @param parameters Parameters of the property.
	 @param value Value of the property.
	*/
	public DateTimeZoneProperty(NamedValueList parameters, String value)
	{
		super(DATE_TIME_ZONE_NAME, parameters);
		this.setValue(value);
	}
	
	/**
	  Creates instance of DateTimeZoneProperty
	 
	 @param value Value of the property.
	*/
	public DateTimeZoneProperty(DateTimeValue2 value)
	{
		super(DATE_TIME_ZONE_NAME);
		this.setValue(value);
	}
}

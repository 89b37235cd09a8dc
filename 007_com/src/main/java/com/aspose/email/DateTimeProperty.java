package com.aspose.email;

/**
 Date time property.
 
*/
class DateTimeProperty extends DateProperty
{
	/**
	  Create the DateTimeProperty with name DateTime
	*/
	public DateTimeProperty()
	{
		super(DATE_TIME_NAME);
	}
	
	/**
	  Create the DateTimeProperty
	 
	 @param value Date time value of the property.
	*/
	public DateTimeProperty(com.aspose.email.system.DateTime value)
	{
		super(DATE_TIME_NAME);
		this.setDateTime(value.Clone());
	}
	
	/**
	  Create the DateTimeProperty
	 
	 @param parameters Parameters of the property.
	 @param value Value of the property.
	*/
	public DateTimeProperty(NameValueCollection parameters, String value)
	{
		super(DATE_TIME_NAME, parameters);
		this.setValue(value);
	}
	
	/**
	  Create the DateTimeProperty
	 
	 @param value Value of the property.
	*/
	public DateTimeProperty(DateTimeValue2 value)
	{
		super(DATE_TIME_NAME);
		this.setValue(value);
	}
}

package com.aspose.email;

/**
 Local date property.
 
*/
class LocalDateProperty extends ReadOnlyItem
{
	private static final String LOCAL_DATE_NAME = StringDecoder.decode(new byte[]{});
	/**
	  Initializes an empty instance of the LocalDateProperty class.
	*/
	public LocalDateProperty()
	{
		super(LOCAL_DATE_NAME);
	}
	
	/**
	  Initializes an instance of the LocalDateProperty class.
	 
	 @param value Value of the property.
	*/
	public LocalDateProperty(String value)
	{
		super(LOCAL_DATE_NAME);
		this.setValue(value);
	}
	
	/**
	  Initializes an instance of the LocalDateProperty class.
	 
	 @param value Date value of the property.
	*/
	public LocalDateProperty(com.aspose.email.system.DateTime value)
	{
		super(LOCAL_DATE_NAME);
		this.setValueWithFlag(value.Clone(), true);
	}
	
	/**
	  Initializes an instance of the LocalDateProperty class.
	 
	 @param parameters Parameters of the property.
	 @param value Value of the property.
	*/
	public LocalDateProperty(NamedValueList parameters, String value)
	{
		super(LOCAL_DATE_NAME, parameters);
		this.setValue(value);
	}
}

package com.aspose.email;

/**
 Last-Modified property
 
*/
class LastModifiedProperty extends ReadOnlyItem
{
	/**
	  Initializes an instance of LastModifiedProperty class.
	*/
	public LastModifiedProperty()
	{
		super(ITEM_NAME);
	}
	
	/**
	  Initializes an instance of LastModifiedProperty class.
	 
	 @param parameters Parameters.
	 @param value Value of the property.
	*/
	public LastModifiedProperty(NameValueCollection parameters, String value)
	{
		super(ITEM_NAME, parameters);
		this.setValue(value);
	}
	
	/**
	  Initializes an instance of LastModifiedProperty class.
	 
	 @param lastModified Modification date and time of a calendar component.
	*/
	public LastModifiedProperty(DateTimeWithZone lastModified)
	{
		super(ITEM_NAME);
		lastModified.setUtc(true);
		this.setValue((DateTimeValue2) lastModified);
	}
}

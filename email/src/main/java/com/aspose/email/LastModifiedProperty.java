package com.aspose.email;

/**
 Last-Modified property
 
*/
class LastModifiedProperty extends UtcDateTimeProperty
{
	/**
	  Initializes an instance of LastModifiedProperty class.
	*/
	public LastModifiedProperty()
	{
		super("LAST-MODIFIED");
	}
	
	/**
	  Initializes an instance of LastModifiedProperty class.
	 
	 @param parameters Parameters.
	 @param value Value of the property.
	*/
	public LastModifiedProperty(AddressAttributes parameters, String value)
	{
		super("LAST-MODIFIED", parameters);
		this.setValue(value);
	}
	
	/**
	  Initializes an instance of LastModifiedProperty class.
	 
	 @param lastModified Modification date and time of a calendar component.
	*/
	public LastModifiedProperty(CalendarDateTime lastModified)
	{
		super("LAST-MODIFIED");
		lastModified.setUtc(true);
		this.setValue(lastModified);
	}
}

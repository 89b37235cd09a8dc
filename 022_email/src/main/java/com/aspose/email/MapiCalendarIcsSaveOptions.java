package com.aspose.email;

/** 
 Defines MapiCalendar ICS save options.
 
*/
public class MapiCalendarIcsSaveOptions extends MapiCalendarSaveOptions
{
	/** 
	 Indicates whether original DateTimeStamp property should be kept in case calendar will be loaded from ICS and then saved. Default is false.
	 
	*/
	private boolean keepOriginalDateTimeStamp;
	/** 
	 The product identifier.
	 
	*/
	private String productIdentifier;

	public MapiCalendarIcsSaveOptions()
	{
		super(0);
	}

	public final boolean getKeepOriginalDateTimeStamp()
	{
		return keepOriginalDateTimeStamp;
	}
	public final void setKeepOriginalDateTimeStamp(boolean value)
	{
		keepOriginalDateTimeStamp = value;
	}

	public final String getProductIdentifier()
	{
		return productIdentifier;
	}
	public final void setProductIdentifier(String value)
	{
		productIdentifier = value;
	}
}

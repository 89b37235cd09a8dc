package com.aspose.email;

import com.aspose.email.system.DateTime;

class DateStringProperty extends AbstractSettingsItem
{
	public DateStringProperty()
	{
		super(DATE_STRING); 
	}

	/**
	 Initializes new instance of DateStringProperty class with specified value
	 @param value Value representing date and time
	*/
	public DateStringProperty(String value)
	{
		super(DATE_STRING);
		setValue(value);
	}


	public DateStringProperty(DateTime value)
	{
		super(DATE_STRING);
		setDateTime(value.Clone(), true);
	}

	public DateStringProperty(PropertyCollection collection, String value)
	{
		super(DATE_STRING, collection);
		setValue(value);
	}
}

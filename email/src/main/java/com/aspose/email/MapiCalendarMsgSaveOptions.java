package com.aspose.email;

/** 
 Defines MapiCalendar MSG save options.
 
*/
public class MapiCalendarMsgSaveOptions extends MapiCalendarSaveOptions
{
	public MapiCalendarMsgSaveOptions()
	{
		super(1);
	}
}

package com.aspose.email;

import com.aspose.email.system.Event;

/**
 Event for server notifications on the calendar folder.
*/
class CalendarFolderEvent extends Event
{
	final EWSClient client; 
	CalendarFolderEvent(EWSClient client)
	{ 
		this.client = client;
		client.CalendarFolderServerNotificationsDelegate = new CalendarFolderEventHandler(this);
	}
}

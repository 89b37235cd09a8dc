/*
 * Calendar folder notification event; its constructor records the client and points the client's
 * Calendar delegate at a ServerNotificationRelay4 wrapping this event.
 */
package com.aspose.email;

import com.aspose.email.system.Event;
import com.aspose.email.system.EventHandler;

class EwsNotificationSource4 extends Event<EventHandler<ServerNotificationEventArgs>>
{
	final EWSClient owner;

	EwsNotificationSource4(EWSClient client)
	{
		owner = client;
		owner.CalendarFolderServerNotificationsDelegate = new ServerNotificationRelay4(this);	
	}

}

/*
 * Journal folder notification event; its constructor records the client and points the client's
 * Journal delegate at a ServerNotificationRelay9 wrapping this event.
 */
package com.aspose.email;

import com.aspose.email.system.Event;
import com.aspose.email.system.EventHandler;

class EwsNotificationSource9 extends Event<EventHandler<ServerNotificationEventArgs>>
{
	final EWSClient owner;

	EwsNotificationSource9(EWSClient client)
	{
		owner = client;
		owner.JournalFolderServerNotificationsDelegate = new ServerNotificationRelay9(this);	
	}

}

/*
 * Inbox folder notification event; its constructor records the client and points the client's
 * Inbox delegate at a ServerNotificationRelay8 wrapping this event.
 */
package com.aspose.email;

import com.aspose.email.system.Event;
import com.aspose.email.system.EventHandler;

class EwsNotificationSource8 extends Event<EventHandler<ServerNotificationEventArgs>>
{
	final EWSClient owner;

	EwsNotificationSource8(EWSClient client)
	{
		owner = client;
		owner.InboxFolderServerNotificationsDelegate = new ServerNotificationRelay8(this);	
	}

}

/*
 * Outbox folder notification event; its constructor records the client and points the client's
 * Outbox delegate at a ServerNotificationRelay11 wrapping this event.
 */
package com.aspose.email;

import com.aspose.email.system.Event;
import com.aspose.email.system.EventHandler;

class EwsNotificationSource11 extends Event<EventHandler<ServerNotificationEventArgs>>
{
	final EWSClient owner;

	EwsNotificationSource11(EWSClient client)
	{
		owner = client;
		owner.OutboxFolderServerNotificationsDelegate = new ServerNotificationRelay11(this);	
	}

}

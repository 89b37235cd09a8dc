/*
 * Sent Items notification event; its constructor records the client and points the client's
 * SentItems delegate at a ServerNotificationRelay2 wrapping this event.
 */
package com.aspose.email;

import com.aspose.email.system.Event;
import com.aspose.email.system.EventHandler;

class EwsNotificationSource2 extends Event<EventHandler<ServerNotificationEventArgs>>
{
	final EWSClient owner;

	EwsNotificationSource2(EWSClient client)
	{
		owner = client;
		owner.SentItemsFolderServerNotificationsDelegate = new ServerNotificationRelay2(this);	
	}

}

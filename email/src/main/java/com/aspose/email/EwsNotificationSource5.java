/*
 * Contacts folder notification event; its constructor records the client and points the client's
 * Contacts delegate at a ServerNotificationRelay5 wrapping this event.
 */
package com.aspose.email;

import com.aspose.email.system.Event;
import com.aspose.email.system.EventHandler;

class EwsNotificationSource5 extends Event<EventHandler<ServerNotificationEventArgs>>
{
	final EWSClient owner;

	EwsNotificationSource5(EWSClient client)
	{
		owner = client;
		owner.ContactsFolderServerNotificationsDelegate = new ServerNotificationRelay5(this);	
	}

}

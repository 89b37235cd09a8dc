/*
 * Deleted Items notification event; its constructor records the client and points the client's
 * DeletedItems delegate at a ServerNotificationRelay6 wrapping this event.
 */
package com.aspose.email;

import com.aspose.email.system.Event;
import com.aspose.email.system.EventHandler;

class EwsNotificationSource6 extends Event<EventHandler<ServerNotificationEventArgs>>
{
	final EWSClient owner;

	EwsNotificationSource6(EWSClient client)
	{
		owner = client;
		owner.DeletedItemsFolderServerNotificationsDelegate = new ServerNotificationRelay6(this);	
	}

}

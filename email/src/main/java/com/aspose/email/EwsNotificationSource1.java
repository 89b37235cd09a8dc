/*
 * Root folder notification event; its constructor records the client and points the client's Root
 * delegate at a NotificationEventForwarder wrapping this event.
 */
package com.aspose.email;

import com.aspose.email.system.Event;
import com.aspose.email.system.EventHandler;

class EwsNotificationSource1 extends Event<EventHandler<ServerNotificationEventArgs>>
{
	final EWSClient owner;

	EwsNotificationSource1(EWSClient client)
	{
		owner = client;
		// Runs from an EWSClient field initializer, so the client is still under construction when
		// this field is set.
		owner.RootFolderServerNotificationsDelegate = new NotificationEventForwarder(this);	
	}

}

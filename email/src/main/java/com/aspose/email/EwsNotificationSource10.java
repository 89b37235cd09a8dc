/*
 * Notes folder notification event; its constructor records the client and points the client's
 * Notes delegate at a ServerNotificationRelay10 wrapping this event.
 */
package com.aspose.email;

import com.aspose.email.system.Event;
import com.aspose.email.system.EventHandler;

class EwsNotificationSource10 extends Event<EventHandler<ServerNotificationEventArgs>>
{
	final EWSClient owner;

	EwsNotificationSource10(EWSClient client)
	{
		owner = client;
		owner.NotesFolderServerNotificationsDelegate = new ServerNotificationRelay10(this);	
	}

}

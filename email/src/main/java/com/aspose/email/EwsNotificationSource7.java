/*
 * Drafts folder notification event; its constructor records the client and points the client's
 * Drafts delegate at a ServerNotificationRelay7 wrapping this event.
 */
package com.aspose.email;

import com.aspose.email.system.Event;
import com.aspose.email.system.EventHandler;

class EwsNotificationSource7 extends Event<EventHandler<ServerNotificationEventArgs>>
{
	final EWSClient owner;

	EwsNotificationSource7(EWSClient client)
	{
		owner = client;
		owner.DraftsFolderServerNotificationsDelegate = new ServerNotificationRelay7(this);	
	}

}

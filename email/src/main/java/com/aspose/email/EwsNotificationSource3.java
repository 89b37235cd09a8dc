/*
 * Tasks folder notification event; its constructor records the client and points the client's
 * Tasks delegate at a ServerNotificationRelay3 wrapping this event.
 */
package com.aspose.email;

import com.aspose.email.system.Event;
import com.aspose.email.system.EventHandler;

class EwsNotificationSource3 extends Event<EventHandler<ServerNotificationEventArgs>>
{
	final EWSClient owner;

	EwsNotificationSource3(EWSClient client)
	{
		owner = client;
		owner.TasksFolderServerNotificationsDelegate = new ServerNotificationRelay3(this);	
	}

}

/*
 * Applies the same relay for a SentItemsFolderServerNotificationsEvent owner: invoke walks the
 * owner's invocation list and calls each handler with the received sender and arguments unchanged.
 */
package com.aspose.email;

import com.aspose.email.system.EventHandler;

import java.util.Iterator;

class ServerNotificationRelaySecondary extends EventHandler<ServerNotificationEventArgs>
{

	final SentItemsFolderServerNotificationsEvent owner;

	ServerNotificationRelaySecondary(SentItemsFolderServerNotificationsEvent owner)
	{
		this.owner = owner;
	}

	@Override
	public void invoke(Object sender, ServerNotificationEventArgs args)
	{
		for (Iterator iterator = owner.invocationList.iterator(); iterator.hasNext();)
		{
			EventHandler item = (EventHandler) iterator.next();
			item.invoke(sender, args);
		}
	}
}

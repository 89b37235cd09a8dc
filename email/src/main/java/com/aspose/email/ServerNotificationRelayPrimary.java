/*
 * Relays a server notification to each handler in the owner's invocation list, in iteration order,
 * passing the same sender and arguments to each. An exception from one handler stops the rest.
 */
package com.aspose.email;

import com.aspose.email.system.EventHandler;

import java.util.Iterator;

class ServerNotificationRelayPrimary extends EventHandler<ServerNotificationEventArgs>
{

	final RootFolderServerNotificationsEvent owner;

	ServerNotificationRelayPrimary(RootFolderServerNotificationsEvent owner)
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

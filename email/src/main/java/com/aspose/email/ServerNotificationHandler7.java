/*
 * Relays each server notification to every handler in the invocation list of its
 * DraftsFolderServerNotificationsEvent owner, so registering this handler once reaches all of
 * them.
 */
package com.aspose.email;

import com.aspose.email.system.EventArgs;
import com.aspose.email.system.EventHandler;

import java.util.Iterator;

class ServerNotificationHandler7 extends EventHandler
{
	final DraftsFolderServerNotificationsEvent owner;
	
	ServerNotificationHandler7(DraftsFolderServerNotificationsEvent owner) {
		this.owner = owner;
	}

	public void dispatchNotification(Object sender, ServerNotificationEventArgs args)
	{
	for (Iterator<EventHandler<ServerNotificationEventArgs>> iterator = owner.invocationList.iterator(); iterator.hasNext();) {
		EventHandler i = iterator.next();
		i.invoke(sender, args);
	}
	}

	/**
	 * Casting the generic EventArgs means any other non-null argument type throws
	 * ClassCastException.
	 */
	@Override
	public void invoke(Object x0, EventArgs x1) {
		dispatchNotification(x0, (ServerNotificationEventArgs)x1);
		
	}

}

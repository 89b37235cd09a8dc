/*
 * Sends one server notification to every handler held in the owning source's list, treating the
 * list as one handler.
 */
package com.aspose.email;

import com.aspose.email.system.EventArgs;
import com.aspose.email.system.EventHandler;

import java.util.Iterator;

class ServerNotificationRelay2 extends EventHandler {
	final EwsNotificationSource2 owner;

	ServerNotificationRelay2(EwsNotificationSource2 source) {
		super();
		owner = source;

	}

	/**
	 * Reads the current list on each call; a handler that throws stops the handlers after it.
	 */
	public void dispatch(Object sender, ServerNotificationEventArgs e) {
		Iterator iit = owner.invocationList.iterator();
		while (iit.hasNext()) {
			EventHandler h = (EventHandler) (iit.next());
			h.invoke(sender, e);
		}
	}

	/**
	 * The cast throws ClassCastException for any other EventArgs type.
	 */
	@Override
	public void invoke(Object sender, EventArgs e) {
		dispatch(sender, (ServerNotificationEventArgs) e);

	}
}

/*
 * Passes one call to each handler in the owning ImapIdleMonitoringEvent's invocationList, in list
 * order and with the same sender and arguments. An exception from a handler skips the handlers
 * after it.
 */
package com.aspose.email;

import com.aspose.email.system.EventArgs;
import com.aspose.email.system.EventHandler;

import java.util.Iterator;

class EventDispatcher extends EventHandler {
	final ImapIdleMonitoringEvent owner;

	EventDispatcher(ImapIdleMonitoringEvent owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void invoke(Object sender, EventArgs e) {
		{
			for (Iterator iterator = owner.invocationList.iterator(); iterator.hasNext(); ) {
				EventHandler item = (EventHandler) iterator.next();
				item.invoke(sender, e);
			}
		}
	}
}

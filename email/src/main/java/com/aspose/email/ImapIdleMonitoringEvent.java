/*
 * An event bound to an idle command; building it installs a dispatcher for this event as the
 * command's invokeHandler.
 */
package com.aspose.email;

import com.aspose.email.system.Event;
import com.aspose.email.system.EventHandler;

class ImapIdleMonitoringEvent extends Event<EventHandler> {
	final ImapIdleCommand owner;

	ImapIdleMonitoringEvent(ImapIdleCommand owner) {
		super();
		this.owner = owner;
		{
			owner.invokeHandler = new EventDispatcher(this);
		}
	}
}

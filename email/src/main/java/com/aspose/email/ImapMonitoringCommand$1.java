package com.aspose.email;

import com.aspose.email.system.Event;
import com.aspose.email.system.EventHandler;

class ImapMonitoringCommand$1 extends Event<EventHandler> {
	final ImapIdleCommand owner;

	ImapMonitoringCommand$1(ImapIdleCommand owner) {
		super();
		this.owner = owner;
		{
			owner.invokeHandler = new EventDispatcher(this);
		}
	}
}

package com.aspose.email;

import com.aspose.email.system.Event;
import com.aspose.email.system.EventHandler;

class ImapMonitoringCommand$1 extends Event<EventHandler> {
	final ImapMonitoringCommand owner;

	ImapMonitoringCommand$1(ImapMonitoringCommand owner) {
		super();
		this.owner = owner;
		{
			owner.invocationHandler = new EventDispatcher(this);
		}
	}
}

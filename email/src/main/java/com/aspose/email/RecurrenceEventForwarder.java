package com.aspose.email;

import com.aspose.email.system.EventArgs;
import com.aspose.email.system.EventHandler;

import java.util.Iterator;

class RecurrenceEventForwarder extends EventHandler {
	final com.aspose.email.system.Event owner;

	RecurrenceEventForwarder(com.aspose.email.system.Event o) {
		super();
		owner = o;

	}

	// passes the event on to every handler in the owner's invocation list
	@Override
	public void invoke(Object sender, EventArgs e) {
		for (Iterator iterator = owner.invocationList.iterator(); iterator.hasNext();) {
			EventHandler method = (EventHandler) iterator.next();
			method.invoke(sender, e);
		}
	}
}

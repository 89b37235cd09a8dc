/*
 * Passes an event to each handler in the wrapped event's invocation list in order; a handler's
 * exception stops the rest and propagates.
 */
package com.aspose.email;

import com.aspose.email.system.Event;
import com.aspose.email.system.EventArgs;
import com.aspose.email.system.EventHandler;

class PublicEventInvoker extends EventHandler {

	final Event<EventHandler> event;

	PublicEventInvoker(Event<EventHandler> source) {
		event = source;
	}

	@Override
	public void invoke(Object sender, EventArgs e) {
		for (EventHandler handler : event.invocationList) {
			handler.invoke(sender, e);
		}
	}    
}

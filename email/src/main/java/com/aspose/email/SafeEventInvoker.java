/*
 * Passes an event to each handler in the wrapped event's invocation list in order, catching any
 * Throwable so that the caller never sees a handler's failure.
 */
package com.aspose.email;

import com.aspose.email.system.Event;
import com.aspose.email.system.EventArgs;
import com.aspose.email.system.EventHandler;

class SafeEventInvoker extends EventHandler {

	final Event<EventHandler> event;

	SafeEventInvoker(Event<EventHandler> source) {
		event = source;
	}

	@Override
	public void invoke(Object sender, EventArgs e) {		
		for (EventHandler handler : event.invocationList) {
			try {
				handler.invoke(sender, e);
			}
			catch (Throwable ex)
			{
				// A failing handler does not stop the remaining ones.
			}
		}
	}
}

/*
 * Passes a created event on to listeners. invoke calls each handler in the bound event's
 * invocation list in order, and a handler that throws stops the ones after it.
 */
package com.aspose.email;

import com.aspose.email.system.EventHandler;
import com.aspose.email.system.Event;
import com.aspose.email.system.EventArgs;

import java.util.Iterator;

class ConnectionCreatedInvoker extends EventHandler
{
	Event<EventHandler> event;
	ConnectionCreatedInvoker(Event<EventHandler> event)
	{
		this.event = event;
	}
	@Override
	public void invoke(Object sender, EventArgs e)
	{
		for (Iterator iterator = event.invocationList.iterator(); iterator.hasNext();)
			((EventHandler) iterator.next()).invoke(sender, e);
	}
}

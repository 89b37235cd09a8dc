/*
 * Passes one connection event on to every listener. invoke walks the invocation list of the event
 * given to the constructor and calls each handler in list order with the same sender and
 * arguments.
 */
package com.aspose.email;

import com.aspose.email.system.EventHandler;
import com.aspose.email.system.Event;

import java.util.Iterator;

class ConnectionClosingInvoker  extends EventHandler<ConnectionEventArgs>
{
	Event<EventHandler<ConnectionEventArgs>> event;
	ConnectionClosingInvoker(Event<EventHandler<ConnectionEventArgs>> event)
	{
		this.event = event;
	}
	@Override
	public void invoke(Object sender, ConnectionEventArgs e)
	{
		// A handler that throws ends the loop, so handlers after it in the list are not called.
		for (Iterator iterator = event.invocationList.iterator(); iterator.hasNext();)
			((EventHandler) iterator.next()).invoke(sender, e);
	}
}

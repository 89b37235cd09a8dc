/*
 * Forwards an event to each handler in the owner's invocation list in order, discarding anything a
 * handler throws so later handlers still run.
 */
package com.aspose.email;

import com.aspose.email.system.Event;
import com.aspose.email.system.EventArgs;
import com.aspose.email.system.EventHandler;

class MulticastEventHandler2 extends EventHandler
{
	final Event<EventHandler> owner;

	MulticastEventHandler2(Event<EventHandler> owner)
	{
		this.owner = owner;
	}

	@Override
	public void invoke(Object sender, EventArgs e)
	{
		// Reads the owner's list on each call, so handlers added after construction are included.
		for (EventHandler handler : owner.invocationList)
		{
			try
			{
				handler.invoke(sender, e);
			}
			catch (Throwable ignored)
			{
				// suppress exception
			}
		}
	}
}

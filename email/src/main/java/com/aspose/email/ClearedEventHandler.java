/*
 * Forwards every call to each handler in the owner event's invocation list, in list order, with
 * the same sender and arguments.
 */
package com.aspose.email;

import com.aspose.email.system.Event;
import com.aspose.email.system.EventArgs;
import com.aspose.email.system.EventHandler;

class ClearedEventHandler extends EventHandler
{
	final Event<EventHandler> owner;
	ClearedEventHandler(Event<EventHandler> owner)
	{
		this.owner = owner;
	}

	public void dispatch(Object sender, EventArgs args)
	{
		for (EventHandler h : this.owner.invocationList)
		{
			h.invoke(sender, args);
		}
	}

	@Override
	public void invoke(Object sender, EventArgs e)  {dispatch(sender, e);}
}

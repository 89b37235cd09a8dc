/*
 * Sends one event to many handlers. invoke walks the owner's invocation list in order and calls
 * each handler with the same sender and arguments.
 */
package com.aspose.email;

import com.aspose.email.system.EventArgs;
import com.aspose.email.system.EventHandler;

import java.util.ArrayList;

class MulticastEventHandler extends EventHandler
{

	final RecurrenceChangedEvent owner;

	MulticastEventHandler(RecurrenceChangedEvent owner)
	{
		this.owner = owner;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void invoke(Object sender, EventArgs e)
	{
		EventHandler handler;
		ArrayList invocations = (ArrayList)owner.invocationList;
		// The list is read from the owner on each call. An exception thrown by one handler stops
		// the handlers after it.
		for(int i = 0; i < invocations.size(); i++)
		{
			handler = (EventHandler)invocations.get(i);
			handler.invoke((Object)sender, e);
		}
	}
}

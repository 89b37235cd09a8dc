/*
 * Relays an event to each handler in the owning Event's invocation list in iteration order,
 * passing the same sender and arguments to each.
 */
package com.aspose.email;

import com.aspose.email.system.EventArgs;

import java.util.Iterator;

class CommandEventDispatcher extends com.aspose.email.system.EventHandler
{
	final com.aspose.email.system.Event owner;
	
	CommandEventDispatcher(com.aspose.email.system.Event owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void invoke(Object sender, EventArgs e)
	{
		for (Iterator iterator = owner.invocationList.iterator(); iterator.hasNext(); )
		{
			com.aspose.email.system.EventHandler op = (com.aspose.email.system.EventHandler) iterator.next();
			op.invoke(sender, e);
		}
	}
}

/*
 * Relays one invocation to all handlers registered in the owning event's invocation list, one
 * after another in iteration order, with the original sender and event arguments.
 */
package com.aspose.email;

import com.aspose.email.system.EventArgs;

import java.util.Iterator;

class SecondEventForwarder extends com.aspose.email.system.EventHandler
{
	SecondEventForwarder(com.aspose.email.system.Event __outer)
	{
		this.owner = __outer;
	}

	private final com.aspose.email.system.Event owner;

	@Override
	public void invoke(Object sender, EventArgs e)
	{
		for (Iterator iterator = this.owner.invocationList.iterator(); iterator.hasNext();)
		{
			com.aspose.email.system.EventHandler r = (com.aspose.email.system.EventHandler) iterator.next();
			r.invoke(sender, e);
		}
	}

}

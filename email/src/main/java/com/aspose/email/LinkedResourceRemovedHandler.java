/*
 * Fans a removed-resource notification out to each handler in the owner event's invocation list,
 * calling them in iteration order.
 */
package com.aspose.email;

import com.aspose.email.system.EventArgs;
import com.aspose.email.system.EventHandler;

import java.util.Iterator;

/** 
 <p>Forwards a removed-resource event to every handler registered with the owner.</p>
*/
class LinkedResourceRemovedHandler extends EventHandler
{
	public void dispatchRemoved(Object sender, LinkedResourceRemovedEventArgs e)
	{
		// Handlers run one after another on the caller's thread, so an exception from one skips
		// the rest.
		for (Iterator iterator = this.owner.invocationList.iterator(); iterator.hasNext();)
		{
			EventHandler handler = (EventHandler) iterator.next();
			handler.invoke(sender, e);
		}
	}

	final com.aspose.email.system.Event owner;

	LinkedResourceRemovedHandler(com.aspose.email.system.Event owner)
	{
		this.owner=owner;
	}



		@Override
		public void invoke(Object sender, EventArgs e)
		{
				// The cast throws ClassCastException when e is not a
				// LinkedResourceRemovedEventArgs.
				dispatchRemoved(sender, (LinkedResourceRemovedEventArgs)e);
		}
}

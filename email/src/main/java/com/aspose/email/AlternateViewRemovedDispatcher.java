/*
 * An event handler that fans one event out to every handler in the owner's invocation list, in
 * list order. invoke casts the arguments to AlternateViewRemovedEventArgs, so any other argument
 * type throws ClassCastException.
 */
package com.aspose.email;

import com.aspose.email.system.EventArgs;
import com.aspose.email.system.EventHandler;

import java.util.Iterator;

class AlternateViewRemovedDispatcher extends EventHandler
	

	{
		// Handler whose invocation list receives the dispatched events.
		final RemovedEvent owner;

		AlternateViewRemovedDispatcher(RemovedEvent owner)
		{
			super();
			this.owner = owner;
		}

		public void dispatchRemoved(Object sender, AlternateViewRemovedEventArgs e)
		{
			for (Iterator tempIterator = owner.invocationList.iterator(); tempIterator.hasNext(); )
			{
				EventHandler listener = (EventHandler) tempIterator.next();
				listener.invoke(sender,e);
			}
		}

		public void invoke(Object sender, EventArgs e)
		
		{
			dispatchRemoved(sender, (AlternateViewRemovedEventArgs)e);
		}
	}

/*
 * An EventHandler that fans one linked-resource-removed event out to each handler in the owner's
 * invocation list, in list order, with the same sender and arguments. An exception from one
 * handler stops the rest, and changing the ArrayList during the loop makes its iterator throw
 * ConcurrentModificationException.
 */
package com.aspose.email;

import com.aspose.email.system.EventArgs;
import com.aspose.email.system.EventHandler;

import java.util.ArrayList;

class MulticastLinkedResourceHandler extends EventHandler
{

	final AlternateViewCollectionEvent2 owner;

	MulticastLinkedResourceHandler(AlternateViewCollectionEvent2 owner)
	{
		this.owner = owner;
	}

	public void invokeAll(Object sender, LinkedResourceRemovedEventArgs args)
	{
		for (EventHandler handler : (ArrayList<EventHandler>) owner.invocationList)
		{
				handler.invoke(sender, args);
		}
	}

	@Override
	public void invoke(Object sender, EventArgs args)
	{
		this.invokeAll(sender, (LinkedResourceRemovedEventArgs)args);
	}
}

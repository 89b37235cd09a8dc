/*
 * Forwards an item-moved event to each handler in the owning event's invocation list, in list
 * order, with the same sender and arguments.
 */
package com.aspose.email;

import java.util.Iterator;

class ItemMovedForwarder extends ItemMovedEventHandler
{
	ItemMovedForwarder(FolderItemMovedEvent this0)
	{
		owner = this0;
	}

	final FolderItemMovedEvent owner;

	@Override
	public void invoke(Object sender, ItemMovedEventArgs eventArgs)
	{
		for (Iterator iterator = owner.invocationList.iterator(); iterator.hasNext();)
		{
			ItemMovedEventHandler handler = (ItemMovedEventHandler)iterator.next();
			handler.invoke(sender, eventArgs);
		}
	}
}

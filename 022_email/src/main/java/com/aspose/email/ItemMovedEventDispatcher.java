/*
 * Forwards an item-moved event to each handler in the owner's invocation list, in list order, with
 * the same sender and arguments.
 */
package com.aspose.email;

import java.util.Iterator;

class ItemMovedEventDispatcher extends ItemMovedEventHandler
{
	final PersonalStorage$1 owner;

	ItemMovedEventDispatcher(PersonalStorage$1 owner)	{
		this.owner = owner;
	}

	@Override
	public void invoke(Object sender, ItemMovedEventArgs e) {
		// A handler that throws stops the handlers after it from running.
		for (Iterator iterator = owner.invocationList.iterator(); iterator.hasNext();) {
			ItemMovedEventHandler h = (ItemMovedEventHandler)iterator.next();
			h.invoke(sender, e);
		}
	}
}

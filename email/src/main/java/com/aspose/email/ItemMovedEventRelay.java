/*
 * Forwards one item-moved event to each handler in the owning Event's invocation list, in list
 * order, passing the same sender and arguments to every handler.
 */
package com.aspose.email;

import java.util.Iterator;

class ItemMovedEventRelay extends ItemMovedEventHandler {
	ItemMovedEventRelay(com.aspose.email.system.Event<ItemMovedEventHandler> outer) {
		super();
		owner = outer;
	}

	@Override
	public void invoke(Object sender, ItemMovedEventArgs e) {
		// The owner's list is read at call time, so handlers added after construction are
		// included. If a handler throws, the handlers after it are not called.
		for (Iterator iterator = owner.invocationList.iterator(); iterator.hasNext();) {
			ItemMovedEventHandler handler = (ItemMovedEventHandler) iterator.next();
			handler.invoke(sender, e);
		}
	}

	final com.aspose.email.system.Event<ItemMovedEventHandler> owner;
}

/*
 * Fans an item-moved event out to every handler in the owning registration's invocation list, in
 * list order, passing each the same sender and arguments.
 */
package com.aspose.email;

import java.util.ArrayList;

class ItemMovedEventDispatcher extends ItemMovedEventHandler {
	final ItemMovedEventRegistration owner;

	ItemMovedEventDispatcher(ItemMovedEventRegistration owner) {
		this.owner = owner;
	}

	@Override
	public void invoke(Object sender, ItemMovedEventArgs args) {
		for (ItemMovedEventHandler handler : (ArrayList<ItemMovedEventHandler>) owner.invocationList) {
			handler.invoke(sender, args);
		}
	}

}

/*
 * Forwards each item-moved event to every handler in the owner's invocation list, in list order,
 * with the same sender and arguments.
 */
package com.aspose.email;

class ItemMovedRelay extends ItemMovedEventHandler {
	final FolderItemMovedEvent owner;

	ItemMovedRelay(final FolderItemMovedEvent owner) {
		this.owner = owner;
	}

	@Override
	public void invoke(Object sender, ItemMovedEventArgs e) {
		for (ItemMovedEventHandler h : owner.invocationList)
			(h).invoke(sender, e);
	}
}

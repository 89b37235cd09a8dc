/*
 * Forwards each item-moved event it receives, unchanged, to the storage's handleItemMoved method.
 */
package com.aspose.email;

class ItemMovedEventForwarder extends ItemMovedEventHandler {
	final PersonalStorage storage;

	ItemMovedEventForwarder(PersonalStorage storage) {
		this.storage = storage;
	}

	@Override
	public void invoke(Object sender, ItemMovedEventArgs args) {
		storage.handleItemMoved(sender, args);
	}

}

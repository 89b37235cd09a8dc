/*
 * Event for item moves; its constructor installs a multicast handler bound to this registration as
 * the storage's itemMovedHandler.
 */
package com.aspose.email;

import com.aspose.email.system.Event;

class ItemMovedEventRegistration extends Event {
	final PersonalStorage storage;

	ItemMovedEventRegistration(PersonalStorage storage) {
		this.storage = storage;
		this.storage.itemMovedHandler = new ItemMovedMulticastHandler(this);
	}
}

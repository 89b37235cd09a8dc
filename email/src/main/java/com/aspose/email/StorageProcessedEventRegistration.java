/*
 * Event for storage-processed notifications; its constructor installs a multicast handler bound to
 * this registration as the storage's storageProcessedHandler.
 */
package com.aspose.email;

import com.aspose.email.system.Event;

class StorageProcessedEventRegistration
		extends
		Event {
	final PersonalStorage storage;

	StorageProcessedEventRegistration(PersonalStorage storage) {
		this.storage = storage;
		this.storage.storageProcessedHandler = new StorageProcessedMulticastHandler(
				this);
	}
}

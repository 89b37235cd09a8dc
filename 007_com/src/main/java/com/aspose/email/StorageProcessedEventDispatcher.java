/*
 * Fans a storage-processed event out to every handler in the owning registration's invocation
 * list, in list order, passing each handler the same sender and arguments.
 */
package com.aspose.email;

import java.util.ArrayList;

class StorageProcessedEventDispatcher extends
		StorageProcessedEventHandler {
	final StorageProcessedEventRegistration owner;

	StorageProcessedEventDispatcher(StorageProcessedEventRegistration owner) {
		this.owner = owner;
	}

	@Override
	public void invoke(Object sender, StorageProcessedEventArgs args) {
		for (StorageProcessedEventHandler handler : (ArrayList<StorageProcessedEventHandler>) owner.invocationList) {
			handler.invoke(sender, args);
		}
	}

}

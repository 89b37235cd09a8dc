/*
 * Forwards a storage-processed event to each handler in the event's invocation list, in the list's
 * iteration order, with the same sender and event data.
 */
package com.aspose.email;

import java.util.Iterator;

class StorageProcessedEventInvoker extends StorageProcessedEventHandler {
	final com.aspose.email.system.Event<StorageProcessedEventHandler> event;

	StorageProcessedEventInvoker(com.aspose.email.system.Event<StorageProcessedEventHandler> event) {
		this.event = event;
	}

	@Override
	public void invoke(Object sender, StorageProcessedEventArgs args) {
		// An exception thrown by one handler ends the loop, so the handlers after it are not
		// called.
		for (Iterator iterator = event.invocationList.iterator(); iterator.hasNext();) {
			StorageProcessedEventHandler handler = (StorageProcessedEventHandler) iterator.next();
			handler.invoke(sender, args);
		}

	}
}

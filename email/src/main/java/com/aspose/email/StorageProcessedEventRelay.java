/*
 * Forwards one storage-processed event to each handler in the owning Event's invocation list, in
 * list order, with the same sender and arguments.
 */
package com.aspose.email;

import java.util.Iterator;

class StorageProcessedEventRelay extends StorageProcessedEventHandler {
	StorageProcessedEventRelay(com.aspose.email.system.Event<StorageProcessedEventHandler> outer) {
		super();
		owner = outer;
	}

	@Override
	public void invoke(Object sender, StorageProcessedEventArgs e) {
		// The invocation list is read on each call, so handlers registered later are included. A
		// handler that throws stops the handlers after it.
		for (Iterator iterator = owner.invocationList.iterator(); iterator.hasNext();) {
			StorageProcessedEventHandler handler = (StorageProcessedEventHandler) iterator.next();
			handler.invoke(sender, e);
		}
	}

	final com.aspose.email.system.Event<StorageProcessedEventHandler> owner;
}

/*
 * Forwards a storage-processing event to each handler in the owning Event's invocation list, in
 * list order, with the same sender and arguments.
 */
package com.aspose.email;

import java.util.Iterator;
import com.aspose.email.system.Event;

class StorageProcessingEventDispatcher extends StorageProcessingEventHandler
{
	final Event<StorageProcessingEventHandler> owner;

	StorageProcessingEventDispatcher(Event<StorageProcessingEventHandler> owner)	{
		this.owner = owner;
	}

	@Override
	public void invoke(Object sender, StorageProcessingEventArgs e) {
		// Handlers run one after another on the calling thread, and a handler that throws stops
		// the rest.
		for (Iterator iterator = owner.invocationList.iterator(); iterator.hasNext();) {
			StorageProcessingEventHandler h = (StorageProcessingEventHandler)iterator.next();
			h.invoke(sender, e);
		}
	}
}

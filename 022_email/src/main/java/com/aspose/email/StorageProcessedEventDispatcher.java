/*
 * Forwards a storage-processed event to each handler in the owner's invocation list, in list
 * order, with the same sender and arguments.
 */
package com.aspose.email;

import java.util.Iterator;

class StorageProcessedEventDispatcher extends StorageProcessedEventHandler
{
	final PersonalStorage$2 owner;

	StorageProcessedEventDispatcher(PersonalStorage$2 owner)	{
		this.owner = owner;
	}

	@Override
	public void invoke(Object sender, StorageProcessedEventArgs e) {
		for (Iterator iterator = owner.invocationList.iterator(); iterator.hasNext();) {
			// A handler that throws stops the handlers after it from running.
			StorageProcessedEventHandler h = (StorageProcessedEventHandler)iterator.next();
			h.invoke(sender, e);
		}
	}
}

package com.aspose.email;

import java.util.Iterator;

class StorageProcessedEventRelay extends StorageProcessedEventHandler {
	StorageProcessedEventRelay(PersonalStorage$2 outer) {
		super();
		owner = outer;
	}

	@Override
	public void invoke(Object sender, StorageProcessedEventArgs e) {
		for (Iterator iterator = owner.invocationList.iterator(); iterator.hasNext();) {
			StorageProcessedEventHandler handler = (StorageProcessedEventHandler) iterator.next();
			handler.invoke(sender, e);
		}
	}

	final PersonalStorage$2 owner;
}

package com.aspose.email;

import java.util.Iterator;

class zatq extends StorageProcessedEventHandler {
	final PersonalStorage$3 a;

	zatq(PersonalStorage$3 o) {
		a = o;
	}

	@Override
	public void invoke(Object sender, StorageProcessedEventArgs args) {
		for (Iterator iterator = a.invocationList.iterator(); iterator.hasNext();) {
			StorageProcessedEventHandler handler = (StorageProcessedEventHandler) iterator.next();
			handler.invoke(sender, args);
		}

	}
}

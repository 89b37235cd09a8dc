package com.aspose.email;

import java.util.Iterator;

class zatq extends StorageProcessedEventHandler {
	final com.aspose.email.system.Event<StorageProcessedEventHandler> a;

	zatq(com.aspose.email.system.Event<StorageProcessedEventHandler> o) {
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

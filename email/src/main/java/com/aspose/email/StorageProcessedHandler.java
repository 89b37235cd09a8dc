package com.aspose.email;

import com.aspose.email.system.Event;

class StorageProcessedHandler extends StorageProcessedEventHandler
{

	/**
	 * Initializes a new instance of the StorageProcessedHandler class.
	 * @param source A reference to the source.
	 */
	StorageProcessedHandler(Event<StorageProcessedEventHandler> source) {
		owner = source;
	}

	final Event<StorageProcessedEventHandler> owner;


	@Override
	public void invoke(Object sender, StorageProcessedEventArgs e) {
		for (Object baseHandler : owner.invocationList) {
			((StorageProcessedEventHandler)baseHandler).invoke(sender, e);
		}
	}
}

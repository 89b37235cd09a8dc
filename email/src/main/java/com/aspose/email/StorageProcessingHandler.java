package com.aspose.email;

import com.aspose.email.system.Event;

class StorageProcessingHandler extends StorageProcessingEventHandler
{

	/**
	 * Initializes a new instance of the StorageProcessingHandler class.
	 * @param source A reference to the source.
	 */
	StorageProcessingHandler(Event<StorageProcessingEventHandler> source) {
		owner = source;
	}

	final Event<StorageProcessingEventHandler> owner;


	@Override
	public void invoke(Object sender, StorageProcessingEventArgs e) {
		for (Object baseHandler : owner.invocationList) {
			((StorageProcessingEventHandler)baseHandler).invoke(sender, e);
		}
	}
}

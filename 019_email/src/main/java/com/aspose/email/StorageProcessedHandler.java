package com.aspose.email;

class StorageProcessedHandler extends StorageProcessedEventHandler
{

	/**
	 * Initializes a new instance of the StorageProcessedHandler class.
	 * @param source A reference to the source.
	 */
	StorageProcessedHandler(StorageProcessedSource source) {
		owner = source;
	}

	final StorageProcessedSource owner;


	@Override
	public void invoke(Object sender, StorageProcessedEventArgs e) {
		for (Object baseHandler : owner.invocationList) {
			((StorageProcessedEventHandler)baseHandler).invoke(sender, e);
		}
	}
}

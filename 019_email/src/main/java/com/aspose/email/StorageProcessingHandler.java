package com.aspose.email;

class StorageProcessingHandler extends StorageProcessingEventHandler
{

	/**
	 * Initializes a new instance of the StorageProcessingHandler class.
	 * @param source A reference to the source.
	 */
	StorageProcessingHandler(StorageProcessingSource source) {
		owner = source;
	}

	final StorageProcessingSource owner;


	@Override
	public void invoke(Object sender, StorageProcessingEventArgs e) {
		for (Object baseHandler : owner.invocationList) {
			((StorageProcessingEventHandler)baseHandler).invoke(sender, e);
		}
	}
}

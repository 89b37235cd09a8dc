package com.aspose.email;

class ItemMovedHandler extends ItemMovedEventHandler
{

	/**
	 * Initializes a new instance of the ItemMovedHandler class.
	 * @param source A reference to the source.
	 */
	ItemMovedHandler(ItemMovedSource source) {
		owner = source;
	}

	final ItemMovedSource owner;


	@Override
	public void invoke(Object sender, ItemMovedEventArgs e) {
		for (Object baseHandler : owner.invocationList) {
			((ItemMovedEventHandler)baseHandler).invoke(sender, e);
		}
	}
}

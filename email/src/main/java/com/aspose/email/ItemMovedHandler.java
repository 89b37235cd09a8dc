package com.aspose.email;

import com.aspose.email.system.Event;

class ItemMovedHandler extends ItemMovedEventHandler
{

	/**
	 * Initializes a new instance of the ItemMovedHandler class.
	 * @param source A reference to the source.
	 */
	ItemMovedHandler(Event<ItemMovedEventHandler> source) {
		owner = source;
	}

	final Event<ItemMovedEventHandler> owner;


	@Override
	public void invoke(Object sender, ItemMovedEventArgs e) {
		for (Object baseHandler : owner.invocationList) {
			((ItemMovedEventHandler)baseHandler).invoke(sender, e);
		}
	}
}

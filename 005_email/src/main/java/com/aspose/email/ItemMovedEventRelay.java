package com.aspose.email;

import java.util.Iterator;

class ItemMovedEventRelay extends ItemMovedEventHandler {
	ItemMovedEventRelay(PersonalStorage$1 outer) {
		super();
		owner = outer;
	}

	@Override
	public void invoke(Object sender, ItemMovedEventArgs e) {
		for (Iterator iterator = owner.invocationList.iterator(); iterator.hasNext();) {
			ItemMovedEventHandler handler = (ItemMovedEventHandler) iterator.next();
			handler.invoke(sender, e);
		}
	}

	final PersonalStorage$1 owner;
}

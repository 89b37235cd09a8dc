package com.aspose.email;

import java.util.Iterator;

class StorageProcessingEventDispatcher extends StorageProcessingEventHandler
{
	final PersonalStorage$3 owner;

	StorageProcessingEventDispatcher(PersonalStorage$3 owner)	{
		this.owner = owner;
	}

	@Override
	public void invoke(Object sender, StorageProcessingEventArgs e) {
		for (Iterator iterator = owner.invocationList.iterator(); iterator.hasNext();) {
			StorageProcessingEventHandler h = (StorageProcessingEventHandler)iterator.next();
			h.invoke(sender, e);
		}
	}
}

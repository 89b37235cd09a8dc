package com.aspose.email;

import java.util.Iterator;

class ItemMovedForwarder extends ItemMovedEventHandler
{
	ItemMovedForwarder(FolderInfo$2 this0)
	{
		owner = this0;
	}

	final FolderInfo$2 owner;

	@Override
	public void invoke(Object sender, ItemMovedEventArgs eventArgs)
	{
		for (Iterator iterator = owner.invocationList.iterator(); iterator.hasNext();)
		{
			ItemMovedEventHandler handler = (ItemMovedEventHandler)iterator.next();
			handler.invoke(sender, eventArgs);
		}
	}
}

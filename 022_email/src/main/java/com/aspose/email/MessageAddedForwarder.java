package com.aspose.email;

import java.util.Iterator;

class MessageAddedForwarder extends MessageAddedEventHandler
{
	MessageAddedForwarder(FolderInfo$1 this0)
	{
		owner = this0;
	}

	final FolderInfo$1 owner;

	@Override
	public void invoke(Object sender, MessageAddedEventArgs eventArgs)
	{
		for (Iterator iterator = owner.invocationList.iterator(); iterator.hasNext();)
		{
			MessageAddedEventHandler handler = (MessageAddedEventHandler)iterator.next();
			handler.invoke(sender, eventArgs);
		}
	}
}

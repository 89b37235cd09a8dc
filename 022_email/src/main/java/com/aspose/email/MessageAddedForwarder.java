/*
 * Forwards a message-added event to each handler in the owning event's invocation list, in list
 * order, passing the same sender and arguments.
 */
package com.aspose.email;

import java.util.Iterator;

class MessageAddedForwarder extends MessageAddedEventHandler
{
	MessageAddedForwarder(FolderMessageAddedEvent this0)
	{
		owner = this0;
	}

	final FolderMessageAddedEvent owner;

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

/*
 * Event handler that passes one event on to every handler in its owner's invocationList, calling
 * each in iteration order with the same sender and arguments.
 */
package com.aspose.email;

import com.aspose.email.system.EventArgs;
import com.aspose.email.system.EventHandler;

import java.util.Iterator;

class InvocationListHandler extends EventHandler
{
	final AttachmentCollectionChangedEvent owner;

	InvocationListHandler(AttachmentCollectionChangedEvent owner)
	{
		super();
		this.owner = owner;
	}

	@Override
	public void invoke(Object sender, EventArgs args)
	{
		for (Iterator iterator = owner.invocationList.iterator(); iterator.hasNext();)
		{
			EventHandler handler = (EventHandler) iterator.next();
			handler.invoke(sender, args);
		}
	}
}

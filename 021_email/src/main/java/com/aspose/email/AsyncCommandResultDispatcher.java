package com.aspose.email;

import java.util.Iterator;

/**
 * Forwards an asynchronous command result to every handler in the owner's invocation list.
 */
class AsyncCommandResultDispatcher extends com.aspose.email.system.EventHandler<AsyncCommandResultEventArgs>
{
	final IAsyncCommand$1 owner;
	
	AsyncCommandResultDispatcher(IAsyncCommand$1 owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void invoke(Object sender, AsyncCommandResultEventArgs e)
	{
		// Handlers run in list order on the caller's thread, and an exception from one stops the
		// rest.
		for (Iterator iterator = owner.invocationList.iterator(); iterator.hasNext(); )
		{
			com.aspose.email.system.EventHandler operation = (com.aspose.email.system.EventHandler) iterator.next();
			operation.invoke(sender, e);
		}
	}
}

package com.aspose.email;

import com.aspose.email.internal.delegates.DelegateInvocation;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.Delegate;

/**
 * One asynchronous call of a {@link StorageProcessedEventHandler}: runs the handler with the
 * sender and event data it was begun with.
 */
class StorageProcessedInvoker extends DelegateInvocation
{
	final Object sender;
	final StorageProcessedEventArgs eventArgs;
	final StorageProcessedEventHandler handler;

	StorageProcessedInvoker(StorageProcessedEventHandler handler, Delegate callbackDelegate, AsyncCallback asyncCallback, Object argument, Object sender, StorageProcessedEventArgs e)
	{
		super(callbackDelegate, asyncCallback, argument);

		this.handler = handler;
		this.sender = sender;
		this.eventArgs = e;
	}

	@Override
	public void _Invoke()
	{
		handler.invoke(sender, eventArgs);
	}
}

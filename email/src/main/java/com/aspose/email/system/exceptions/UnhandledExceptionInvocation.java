/*
 * Asynchronous operation built by UnhandledExceptionEventHandler.beginInvoke. It keeps the
 * handler, sender and arguments and, when the async machinery executes it, calls the handler's
 * invoke with them; target and callback details go to AsyncOperation.
 */
package com.aspose.email.system.exceptions;

import com.aspose.email.internal.async.AsyncOperation;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.Delegate;

class UnhandledExceptionInvocation extends AsyncOperation
{
	final Object sender;
	final UnhandledExceptionEventArgs args;
	final UnhandledExceptionEventHandler handler;

	UnhandledExceptionInvocation(UnhandledExceptionEventHandler handler, Delegate target, AsyncCallback callback, Object callbackState, Object sender, UnhandledExceptionEventArgs args)
	{
		super(target, callback, callbackState);

		this.handler = handler;
		this.sender = sender;
		this.args = args;
	}

	@Override
	public void execute()
	{
		this.handler.invoke(this.sender, this.args);
	}
}

/*
 * Asynchronous operation that keeps a handler, a sender and event arguments, and when executed
 * calls the handler's invoke with them. The target, callback and callback state go to the
 * AsyncOperation base.
 */
package com.aspose.email.system.exceptions;

import com.aspose.email.internal.async.AsyncOperation;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.Delegate;

class ThreadExceptionInvocation extends AsyncOperation
{
	final Object sender;
	final ThreadExceptionEventArgs args;
	final ThreadExceptionEventHandler handler;

	ThreadExceptionInvocation(ThreadExceptionEventHandler handler, Delegate target, AsyncCallback callback, Object callbackState, Object sender, ThreadExceptionEventArgs args)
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

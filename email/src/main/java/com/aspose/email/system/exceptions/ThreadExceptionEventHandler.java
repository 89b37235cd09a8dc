/*
 * Delegate for handlers of an exception a thread did not catch. Subclasses implement invoke.
 * beginInvoke wraps the sender and event data in a task that AsyncInvoker starts, and endInvoke
 * hands the result back to AsyncInvoker.
 */
package com.aspose.email.system.exceptions;

import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;

public abstract class ThreadExceptionEventHandler extends com.aspose.email.system.MulticastDelegate
{

	public abstract void invoke(Object sender, ThreadExceptionEventArgs e);

	public final IAsyncResult beginInvoke(Object sender, ThreadExceptionEventArgs e, AsyncCallback callback, Object object)
	{
		return com.aspose.email.internal.async.AsyncInvoker.beginInvoke(new ThreadExceptionInvocation(this, this, callback, object, sender, e));
	}

	public final void endInvoke(IAsyncResult result)
	{
		com.aspose.email.internal.async.AsyncInvoker.endInvoke(this, result);
	}

}

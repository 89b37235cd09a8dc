/*
 * Delegate type for a callback run before an item is handled. beginInvoke wraps invoke with the
 * given args in a work item started through AsyncInvoker, and endInvoke hands the result back to
 * AsyncInvoker to finish the call.
 */
package com.aspose.email;

import com.aspose.email.internal.async.AsyncInvoker;
import com.aspose.email.internal.async.AsyncWorkItem;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.MulticastDelegate;

/* This delegate is invoked before an item is handled
 */

public abstract class BeforeItemCallback extends MulticastDelegate
{
	public abstract void invoke(ItemCallbackArgs args);

	/**
	 * args is final so the anonymous work item can capture it and pass it to invoke later.
	 */
	public final IAsyncResult beginInvoke(final ItemCallbackArgs args, AsyncCallback callback, Object state) 
	{
		return AsyncInvoker.begin(new AsyncWorkItem(this, callback, state) {
			@Override
			public void execute()
			{
				BeforeItemCallback.this.invoke(args);
			}
	    }
		);
	}

	public final void endInvoke(IAsyncResult result)
	{
		AsyncInvoker.end(this, result);
	}
}

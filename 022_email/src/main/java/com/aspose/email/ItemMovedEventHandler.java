/*
 * Abstract multicast delegate for item-moved notifications. Subclasses implement invoke;
 * beginInvoke runs that invoke asynchronously through AsyncRunner with the given callback and
 * state, and endInvoke takes the returned IAsyncResult to finish the call.
 */
package com.aspose.email;

import com.aspose.email.internal.async.AsyncRunner;
import com.aspose.email.internal.async.AsyncWorkItem;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.MulticastDelegate;

public abstract class ItemMovedEventHandler extends MulticastDelegate
{
	public abstract void invoke(Object sender, ItemMovedEventArgs e);

	public final IAsyncResult beginInvoke(Object sender, ItemMovedEventArgs e, AsyncCallback callback, Object state)
	{
		return AsyncRunner.start(new AsyncWorkItem(this, callback, state) { @Override public void run() { ItemMovedEventHandler.this.invoke(sender, e); } });
	}

	public final void endInvoke(IAsyncResult result)
	{
		AsyncRunner.end(this, result);
	}
}

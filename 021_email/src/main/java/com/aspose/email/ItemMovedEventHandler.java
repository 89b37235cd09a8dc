package com.aspose.email;

import com.aspose.email.internal.delegates.AsyncDelegateTask;
import com.aspose.email.internal.delegates.AsyncInvoker;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.MulticastDelegate;

/**
 * Represents a method that will handle the event raised when an item is moved.
 * 
 * @param sender The object that raised the event.
 * @param e The {@link ItemMovedEventArgs} object.
*/
public abstract class ItemMovedEventHandler extends MulticastDelegate {
	public abstract void invoke(Object sender, ItemMovedEventArgs e);

	/**
	 * Runs invoke through AsyncInvoker instead of on the calling thread. The arguments are final
	 * so the anonymous task can capture them. Pair the result with endInvoke on the same handler.
	 */
	public final IAsyncResult beginInvoke(final Object sender, final ItemMovedEventArgs e, AsyncCallback callback,
			Object object) {
		return AsyncInvoker.beginInvoke(new AsyncDelegateTask(this, callback, object) {
			@Override
			public void execute() {
				ItemMovedEventHandler.this.invoke(sender, e);
			}
		});
	}

	public final void endInvoke(IAsyncResult result) {
		AsyncInvoker.endInvoke(this, result);
	}
}

package com.aspose.email;

import com.aspose.email.internal.delegates.AsyncInvoker;
import com.aspose.email.internal.delegates.AsyncDelegateTask;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.MulticastDelegate;

/** 
 Represents the method that will handle the ItemMoved event.
 
 @param sender The source of the event.
 @param e A Aspose::Email::ItemMovedEventArgs that contains the event data.
*/
public abstract class ItemMovedEventHandler extends MulticastDelegate
{
	public abstract void invoke(Object sender, ItemMovedEventArgs e);

	public final IAsyncResult beginInvoke(final Object sender, final ItemMovedEventArgs e, final AsyncCallback callback, Object object)
	{
		return AsyncInvoker.begin(new AsyncDelegateTask(this, callback, object)
		{
				@Override
				public void run()
				{
					ItemMovedEventHandler.this.invoke(sender, e);
				}
		});
	}

	public final void endInvoke(IAsyncResult result)
	{
		AsyncInvoker.end(this, result);
	}
}

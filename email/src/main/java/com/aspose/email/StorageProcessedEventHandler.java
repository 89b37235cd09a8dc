package com.aspose.email;

import com.aspose.email.internal.delegates.AsyncDelegates;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.MulticastDelegate;

/** 
 <p>Represents the method that will handle the processed event on a storage.</p>
*/
public abstract class StorageProcessedEventHandler extends MulticastDelegate
{
	/** 
	 <p>Represents the method that will handle the processed event on a storage.</p>
	 
	 @param sender The source of the event.
	 @param e Contains event status information.
	*/
	public abstract void invoke(Object sender, StorageProcessedEventArgs e);

	public final IAsyncResult beginInvoke(Object sender, StorageProcessedEventArgs e, AsyncCallback callback, Object object)
	{
		return AsyncDelegates.begin(new StorageProcessedInvoker(this, this, callback, object, sender, e));
	}
	public final void endInvoke(IAsyncResult asyncResult)
	{
		AsyncDelegates.end(this, asyncResult);
	}
}

package com.aspose.email;

import com.aspose.email.internal.async.AsyncInvoker;
import com.aspose.email.internal.async.AsyncWork;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.MulticastDelegate;

/** 
 <p>Use this callback to handle the cases of missed messages and/or folders during server-side folder scanning.</p>
 
 @param exception This parameter provides an exception instance and description.
 @param itemId This parameter provides information about whether a message or a folder is missed.
*/
public abstract class TraversalExceptionsCallback extends MulticastDelegate
{
	public abstract void invoke(TraversalAsposeException exception, String itemId);

    public final IAsyncResult beginInvoke( final TraversalAsposeException exception, final String itemId, AsyncCallback callback, Object state )
    {
        return AsyncInvoker.beginInvoke(new AsyncWork(this, callback, state)
		{
			@Override
			public void run()
			{
				TraversalExceptionsCallback.this.invoke(exception,itemId);
			}
		});
    }

    public final void endInvoke( IAsyncResult result )
    {
        AsyncInvoker.endInvoke(this, result);
    }
}

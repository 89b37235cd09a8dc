/*
 * Declares a handler delegate for a message-added event that receives the sender and
 * MessageAddedEventArgs, with a begin/end pair for asynchronous calls.
 */
package com.aspose.email;

import com.aspose.email.internal.delegates.AsyncDelegates;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.MulticastDelegate;

public abstract class MessageAddedEventHandler extends MulticastDelegate
{
	public abstract void invoke(Object sender, MessageAddedEventArgs e);
	
	/**
	 * Wraps sender and e in a MessageAddedAsyncResult started by AsyncDelegates; endInvoke must
	 * later receive the returned handle.
	 */
	public final IAsyncResult beginInvoke(Object sender, MessageAddedEventArgs e, AsyncCallback callback, Object state)
	{
		return AsyncDelegates.begin(new MessageAddedAsyncResult(this, this, callback, state, sender, e));
	}
	
	public final void endInvoke(IAsyncResult asyncResult)
	{
		// Only finishes the call, since invoke returns nothing to unbox.
		AsyncDelegates.end(this, asyncResult);
	}
}

/*
 * Declares a delegate that decides from a MapiMessage whether to accept it, with begin/end methods
 * that run invoke asynchronously.
 */
package com.aspose.email;

import com.aspose.email.internal.delegates.AsyncDelegates;
import com.aspose.email.internal.hu.TypeCast;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.MulticastDelegate;

/**
 * Filter callback delegate
 */
public abstract class MessageAcceptanceCallback extends MulticastDelegate
{
	/**
	 * Filter callback delegate
	 * @param message Message properties.
	 */
	public abstract boolean invoke(MapiMessage message);
	
	/**
	 * Wraps this delegate and the message in a MessageAcceptanceAsyncResult started by
	 * AsyncDelegates; pass the returned handle to endInvoke.
	 */
	public final IAsyncResult beginInvoke(MapiMessage message, AsyncCallback callback, Object state)
	{
		return AsyncDelegates.begin(new MessageAcceptanceAsyncResult(this, this, callback, state, message));
	}
	
	public final boolean endInvoke(IAsyncResult asyncResult)
	{
		AsyncDelegates.end(this, asyncResult);
		// After end returns, reads the stored result and unboxes it to the boolean that invoke
		// produced.
		return TypeCast.unbox(peekResult(), boolean.class);
	}
}

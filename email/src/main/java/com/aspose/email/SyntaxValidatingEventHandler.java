/*
 * Abstract multicast delegate for syntax-validating events; subclasses implement invoke, and
 * beginInvoke with endInvoke run it asynchronously through AsyncDelegates.
 */
package com.aspose.email;

import com.aspose.email.internal.delegates.AsyncDelegates;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.MulticastDelegate;

public abstract class SyntaxValidatingEventHandler extends MulticastDelegate
{
	public abstract void invoke(Object sender, SyntaxValidatingEventArgs args);

	public final IAsyncResult beginInvoke(Object sender, SyntaxValidatingEventArgs args, AsyncCallback callback, Object object)
	{
		// Packs sender, args, callback and state into an invoker; the returned result is what
		// endInvoke expects.
		return AsyncDelegates.begin(new SyntaxValidatingInvoker(this, this, callback, object, sender, args));
	}
	public final void endInvoke(IAsyncResult ar)
	{
		AsyncDelegates.end(this, ar);
	}
}

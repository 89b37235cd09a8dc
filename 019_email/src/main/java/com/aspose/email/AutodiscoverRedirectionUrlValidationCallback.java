/*
 * Wraps a boolean check of a redirection URL as a delegate. A subclass supplies invoke.
 * beginInvoke runs it through AsyncDelegateHelper and stores its result with pushResult.
 * endInvoke, given the IAsyncResult from beginInvoke, passes control to
 * AsyncDelegateHelper.endInvoke before reading that stored result back as a boolean.
 */
package com.aspose.email;

import com.aspose.email.internal.delegates.AsyncDelegateCall;
import com.aspose.email.internal.delegates.AsyncDelegateHelper;
import com.aspose.email.internal.hg.TypeHelper;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.MulticastDelegate;

public abstract class AutodiscoverRedirectionUrlValidationCallback extends MulticastDelegate
{
	public abstract boolean invoke(String redirectionUrl);

	public final IAsyncResult beginInvoke(String redirectionUrl, AsyncCallback callback, Object state)
	{
		return AsyncDelegateHelper.beginInvoke(new AsyncDelegateCall(this, callback, state)
		{
			@Override
			public void run()
			{
				AutodiscoverRedirectionUrlValidationCallback.this.pushResult(AutodiscoverRedirectionUrlValidationCallback.this.invoke(redirectionUrl));
			}
		});
	}

	public final boolean endInvoke(IAsyncResult result)
	{
		AsyncDelegateHelper.endInvoke(this, result);
		return TypeHelper.castTo(peekResult(), boolean.class).booleanValue();
	}

}

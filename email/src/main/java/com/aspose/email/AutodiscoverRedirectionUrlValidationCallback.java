package com.aspose.email;

import com.aspose.email.internal.async.AsyncDelegateCall;
import com.aspose.email.internal.async.AsyncDelegateHelper;
import com.aspose.email.internal.runtime.TypeCaster;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.MulticastDelegate;

/**
 * Provides a callback that is invoked during the Autodiscover redirection
 * process to determine whether an Autodiscover redirection URL should be used.
 */
public abstract class AutodiscoverRedirectionUrlValidationCallback extends MulticastDelegate
{
    /**
     * Determines whether the specified URL is approved by the caller for
     * Autodiscover redirection.
     * 
     * @param redirectionUrl An Autodiscover redirection URL to examine.
     * @return true if the redirection URL is approved; otherwise, false.
     */
    public abstract boolean invoke(String redirectionUrl);

    public final IAsyncResult beginInvoke(String redirectionUrl, AsyncCallback callback, Object state)
    {
        return AsyncDelegateHelper.beginInvoke(new AsyncDelegateCall(this, callback, state)
        {
            @Override
            public void invokeDelegate()
            {
                AutodiscoverRedirectionUrlValidationCallback.this.pushResult(AutodiscoverRedirectionUrlValidationCallback.this.invoke(redirectionUrl));
            }
        });
    }

    public final boolean endInvoke(IAsyncResult result)
    {
        AsyncDelegateHelper.endInvoke(this, result);
        return TypeCaster.unbox(peekResult(), boolean.class);
    }
}

package com.aspose.email;

import com.aspose.email.internal.async.AsyncDelegates;
import com.aspose.email.internal.util.TypeCast;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.MulticastDelegate;

/**
 * Represents a delegate callback used to validate redirections to the autodiscovery service endpoints.
 */
public abstract class AutodiscoverRedirectionUrlValidationCallback extends MulticastDelegate {
    /**
     * Validates an autodiscovery redirection URL.
     *
     * @param redirectionUrl The autodiscovery redirection URL to validate.
     * @return True if the redirection URL is valid; otherwise false.
     */
    public abstract boolean invoke(String redirectionUrl);

    public final IAsyncResult beginInvoke(String redirectionUrl, AsyncCallback callback, Object asyncState) {
        return AsyncDelegates.runAsync(new RedirectUrlValidationTask(this, this, callback, asyncState, redirectionUrl));
    }

    public final boolean endInvoke(IAsyncResult result) {
        AsyncDelegates.awaitCompletion(this, result);
        return (Boolean) TypeCast.convert(peekResult(), boolean.class);
    }
}

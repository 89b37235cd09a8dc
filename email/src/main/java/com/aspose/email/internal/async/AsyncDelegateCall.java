package com.aspose.email.internal.async;

import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.Delegate;

/**
 * A {@link com.aspose.email.internal.delegates.DelegateInvocation} under the name that some delegates use.
 */
public abstract class AsyncDelegateCall extends com.aspose.email.internal.delegates.DelegateInvocation
{
    protected AsyncDelegateCall(Delegate delegate, AsyncCallback callback, Object asyncState)
    {
        super(delegate, callback, asyncState);
    }
}

package com.aspose.email.internal.delegates;

import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.Delegate;

/**
 * A {@link DelegateInvocation} under the name that some delegates use.
 */
public abstract class AsyncDelegateCall extends DelegateInvocation
{
    protected AsyncDelegateCall(Delegate delegate, AsyncCallback callback, Object asyncState)
    {
        super(delegate, callback, asyncState);
    }
}

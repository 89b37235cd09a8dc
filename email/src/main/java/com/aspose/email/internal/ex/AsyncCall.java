package com.aspose.email.internal.ex;

import com.aspose.email.internal.delegates.DelegateInvocation;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.Delegate;

/**
 * A {@link DelegateInvocation} under the name that some delegates use.
 */
public abstract class AsyncCall extends DelegateInvocation
{
    protected AsyncCall(Delegate delegate, AsyncCallback callback, Object asyncState)
    {
        super(delegate, callback, asyncState);
    }
}

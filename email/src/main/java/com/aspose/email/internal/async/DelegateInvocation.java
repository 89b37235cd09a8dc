package com.aspose.email.internal.async;

import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.Delegate;

/**
 * A {@link com.aspose.email.internal.delegates.DelegateInvocation} under the name that some delegates use.
 */
public abstract class DelegateInvocation extends com.aspose.email.internal.delegates.DelegateInvocation
{
    protected DelegateInvocation(Delegate delegate, AsyncCallback callback, Object asyncState)
    {
        super(delegate, callback, asyncState);
    }
}

package com.aspose.email.internal.delegates;

import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.Delegate;

/**
 * A {@link DelegateInvocation} under the name that some delegates use.
 */
public abstract class AsyncDelegateTask extends DelegateInvocation
{
    protected AsyncDelegateTask(Delegate delegate, AsyncCallback callback, Object asyncState)
    {
        super(delegate, callback, asyncState);
    }
}

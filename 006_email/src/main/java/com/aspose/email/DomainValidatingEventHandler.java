package com.aspose.email;

import com.aspose.email.internal.async.AsyncDelegates;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.MulticastDelegate;

/// <summary>
/// Represents the method that is called when a domain is validated
/// </summary>
/// <param name="sender">Event sender</param>
/// <param name="e">Event arguments</param>
public abstract class DomainValidatingEventHandler extends MulticastDelegate
{
    public abstract void invoke(Object sender, DomainValidatingEventArgs e);

    public final IAsyncResult beginInvoke(Object sender, DomainValidatingEventArgs e, AsyncCallback asyncCallback, Object object)
    {
        return AsyncDelegates.beginInvoke(new DomainValidatingAction(this, this, asyncCallback, object, sender, e));
    }

    public final void endInvoke(IAsyncResult asyncResult)
    {
    	AsyncDelegates.endInvoke(this, asyncResult);
    }
}

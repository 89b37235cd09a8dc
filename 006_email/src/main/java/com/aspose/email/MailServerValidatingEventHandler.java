/*
 * Delegate type for handlers that take a sender and MailServerValidatingEventArgs. Subclasses
 * supply invoke. beginInvoke packs the handler, callback, state and arguments into an
 * InvocationState and starts it through AsyncDelegates, and endInvoke completes it.
 */
package com.aspose.email;

import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.MulticastDelegate;

public abstract class MailServerValidatingEventHandler extends MulticastDelegate
{
    public abstract void invoke(Object sender, MailServerValidatingEventArgs e);

    public final IAsyncResult beginInvoke(Object sender, MailServerValidatingEventArgs e, AsyncCallback cb, Object object)
    {
        return com.aspose.email.internal.delegates.AsyncDelegates.begin(new InvocationState(this, this, cb, object, sender, e));
    }

    public final void endInvoke(IAsyncResult ar)
    {
        com.aspose.email.internal.delegates.AsyncDelegates.end(this, ar);
    }

}

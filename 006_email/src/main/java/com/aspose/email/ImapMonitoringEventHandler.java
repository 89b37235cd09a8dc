/*
 * Abstract multicast delegate for IMAP monitoring events. Subclasses implement invoke. beginInvoke
 * wraps the sender and event arguments in a task started through AsyncDelegates, and endInvoke
 * passes the returned result back to AsyncDelegates.end.
 */
package com.aspose.email;

import com.aspose.email.internal.delegates.AsyncDelegates;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.MulticastDelegate;

public abstract class ImapMonitoringEventHandler extends MulticastDelegate
{
    public abstract void invoke(Object param0, ImapMonitoringEventArgs param1);

    public final IAsyncResult beginInvoke(Object sender, ImapMonitoringEventArgs e, AsyncCallback callback, Object object)
    {
        return AsyncDelegates.begin(new ImapMonitoringEventTask(this, this, callback, object, sender, e));
    }

    public final void endInvoke(IAsyncResult result)
    {
        AsyncDelegates.end(this, result);
    }
}

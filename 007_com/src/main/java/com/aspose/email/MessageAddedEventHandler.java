/*
 * Delegate for message-added events, taking a sender and MessageAddedEventArgs. beginInvoke hands
 * them with a callback and state to AsyncDelegateHelper as a MessageAddedAsyncTask, and endInvoke
 * completes the call for the returned IAsyncResult without producing a value.
 */
package com.aspose.email;

import com.aspose.email.internal.async.AsyncDelegateHelper;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.MulticastDelegate;

public abstract class MessageAddedEventHandler extends MulticastDelegate
{
    public abstract void invoke(Object sender, MessageAddedEventArgs eventArgs);
    public final IAsyncResult beginInvoke(final Object sender, final MessageAddedEventArgs eventArgs, final AsyncCallback callback, final Object state)
    {
        return AsyncDelegateHelper.beginInvoke(new MessageAddedAsyncTask(this, this, callback, state, sender, eventArgs));
    }


    public final void endInvoke(final IAsyncResult result)
    {
        AsyncDelegateHelper.endInvoke(this, result);
    }
}

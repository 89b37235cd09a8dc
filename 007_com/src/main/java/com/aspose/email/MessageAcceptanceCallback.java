/*
 * Delegate that accepts or rejects a MapiMessage by returning true or false from invoke.
 * beginInvoke hands the message, callback and state to AsyncDelegateHelper as a
 * MessageAcceptanceAsyncTask, and endInvoke, given the returned IAsyncResult, completes the call
 * and yields its outcome as a boolean.
 */
package com.aspose.email;

import com.aspose.email.internal.async.AsyncDelegateHelper;
import com.aspose.email.internal.hu.ResponseCodeFormatter;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.MulticastDelegate;

public abstract class MessageAcceptanceCallback extends MulticastDelegate
{
    public abstract boolean invoke(MapiMessage message);

    public final IAsyncResult beginInvoke(final MapiMessage message, final AsyncCallback callback, final Object state)
    {
        return AsyncDelegateHelper.beginInvoke(new MessageAcceptanceAsyncTask(this, this, callback, state, message));
    }


    public final boolean endInvoke(final IAsyncResult result)
    {
        AsyncDelegateHelper.endInvoke(this, result);
        return (Boolean) ResponseCodeFormatter.unbox(peekResult(), Boolean.TYPE);
    }
}

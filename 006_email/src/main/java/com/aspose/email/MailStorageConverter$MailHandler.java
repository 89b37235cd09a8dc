/*
 * Abstract callback that receives one MailMessage through invoke; beginInvoke and endInvoke run
 * that same call asynchronously via DelegateInvoker, and endInvoke expects the result returned by
 * beginInvoke. MailStorageConverter calls invoke for each message it reads.
 */
package com.aspose.email;

import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.MulticastDelegate;

public abstract class MailStorageConverter$MailHandler extends MulticastDelegate
{
    public abstract void invoke(MailMessage message);

    public final IAsyncResult beginInvoke(MailMessage message, AsyncCallback callback, Object object)
    {
        return com.aspose.email.internal.delegates.DelegateInvoker.beginAsync(new MailHandlerAsyncInvocation(this, this, callback, object, message));
    }

    public final void endInvoke(IAsyncResult result)
    {
        com.aspose.email.internal.delegates.DelegateInvoker.endAsync(this, result);
    }
}

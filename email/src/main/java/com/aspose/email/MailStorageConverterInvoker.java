/*
 * Packages a deferred MailStorageConverter.MailHandler call for the async delegate base class. The
 * base keeps the original delegate, callback and async state, while this holds the handler and
 * message until invokeTarget passes the message to it.
 */
package com.aspose.email;

import com.aspose.email.internal.delegates.AsyncDelegateCall;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.Delegate;

class MailStorageConverterInvoker extends AsyncDelegateCall
{
    final MailMessage message;
    final MailStorageConverter.MailHandler handler;

    MailStorageConverterInvoker(MailStorageConverter.MailHandler handler, Delegate original, AsyncCallback callback, Object asyncState, MailMessage message)
    {
        super(original, callback, asyncState);
        this.handler = handler;
        this.message = message;
    }

    @Override
    public void invokeTarget()
    {
        this.handler.invoke(this.message);
    }
}

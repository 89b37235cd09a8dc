/*
 * Packages one deferred call of a MailServerValidatingEventHandler for the async delegate base
 * class. The base keeps the original delegate, callback and async state. The handler, sender state
 * and event arguments are held here until invokeTarget passes the last two to the handler.
 */
package com.aspose.email;

import com.aspose.email.internal.delegates.AsyncDelegateCall;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.Delegate;

class MailServerValidatingInvoker extends AsyncDelegateCall
{
    final Object state;
    final MailServerValidatingEventArgs args;
    final MailServerValidatingEventHandler handler;

    MailServerValidatingInvoker(MailServerValidatingEventHandler handler, Delegate original, AsyncCallback callback, Object asyncState, Object state, MailServerValidatingEventArgs args)
    {
        super(original, callback, asyncState);
        this.handler = handler;
        this.state = state;
        this.args = args;
    }

    @Override
    public void invokeTarget()
    {
        this.handler.invoke(this.state, this.args);
    }
}

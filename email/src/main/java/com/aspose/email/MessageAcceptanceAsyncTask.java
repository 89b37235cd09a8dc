/*
 * Wraps one MapiMessage and a MessageAcceptanceCallback in a DelegateInvocation built from the
 * given delegate, async callback and state.
 */
package com.aspose.email;

import com.aspose.email.internal.delegates.DelegateInvocation;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.Delegate;

class MessageAcceptanceAsyncTask extends DelegateInvocation {
    final MapiMessage message;
    final MessageAcceptanceCallback callback;

    MessageAcceptanceAsyncTask(MessageAcceptanceCallback callback, Delegate delegate, AsyncCallback asyncCallback, Object state, MapiMessage message) {
        super(delegate, asyncCallback, state);
        this.callback = callback;
        this.message = message;
    }

    @Override
    public void run() {
        // Invokes the callback on the stored message and passes its return value back through the
        // callback's own pushResult.
        this.callback.pushResult(this.callback.invoke(this.message));
    }
}

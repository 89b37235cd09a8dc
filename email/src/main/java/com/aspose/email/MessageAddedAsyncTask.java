/*
 * Packages a MessageAddedEventHandler call, with its sender and event arguments captured at
 * construction, as a DelegateInvocation built from the given delegate, async callback and state.
 */
package com.aspose.email;

import com.aspose.email.internal.delegates.DelegateInvocation;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.Delegate;

class MessageAddedAsyncTask extends DelegateInvocation {
    final Object sender;
    final MessageAddedEventArgs eventArgs;
    final MessageAddedEventHandler handler;

    MessageAddedAsyncTask(MessageAddedEventHandler handler, Delegate delegate, AsyncCallback asyncCallback, Object state, Object sender, MessageAddedEventArgs eventArgs) {
        super(delegate, asyncCallback, state);
        this.handler = handler;
        this.sender = sender;
        this.eventArgs = eventArgs;
    }

    @Override
    public void run() {
        // Calls the handler with the captured sender and arguments; the call returns nothing, so
        // no result is pushed.
        this.handler.invoke(this.sender, this.eventArgs);
    }
}

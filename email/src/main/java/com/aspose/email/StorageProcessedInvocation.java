/*
 * Captures one StorageProcessedEventHandler call so it can run later. The base class gets the
 * delegate, callback and async state, and dispatch passes the stored sender and event arguments to
 * the handler.
 */
package com.aspose.email;

import com.aspose.email.internal.delegates.DelegateInvocation;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.Delegate;

class StorageProcessedInvocation extends DelegateInvocation {
    @Override
    public void dispatch() {
        // The sender is kept in the field named state, not in the base class's asyncState.
        handler.invoke(state, eventArgs);
    }

    StorageProcessedInvocation(StorageProcessedEventHandler handler, Delegate delegate, AsyncCallback callback, Object asyncState, Object sender, StorageProcessedEventArgs args) {
        super(delegate, callback, asyncState);
        this.handler = handler;
        state = sender;
        eventArgs = args;
    }

    final StorageProcessedEventHandler handler;
    final Object state;
    final StorageProcessedEventArgs eventArgs;
}

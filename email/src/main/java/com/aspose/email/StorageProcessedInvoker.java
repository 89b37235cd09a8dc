/*
 * Holds one pending call of a storage-processed handler. The base DelegateInvocation receives the
 * delegate, callback and state object. The handler, sender and event data are kept here for
 * invokeDelegate.
 */
package com.aspose.email;

import com.aspose.email.internal.delegates.DelegateInvocation;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.Delegate;

/**
 * An asynchronous call of a {@link StorageProcessedEventHandler} with its sender and event data.
 */
class StorageProcessedInvoker extends DelegateInvocation
{
    final Object sender;
    final StorageProcessedEventArgs args;
    final StorageProcessedEventHandler handler;

    StorageProcessedInvoker(final StorageProcessedEventHandler handler, final Delegate delegate1, final AsyncCallback asyncCallback, final Object o, final Object sender, final StorageProcessedEventArgs args) {
        super(delegate1, asyncCallback, o);
        this.handler = handler;
        this.sender = sender;
        this.args = args;
    }

    /**
     * Runs the captured handler with the sender and event data stored when this invocation was
     * built.
     */
    @Override
    public void invokeDelegate() {
        this.handler.invoke(this.sender, this.args);
    }
}

package com.aspose.email;

import com.aspose.email.internal.delegates.DelegateInvoker;
import com.aspose.email.internal.async.AsyncOperation;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.MulticastDelegate;

/**
 * Represents the callback method that will handle a domain validating event.
 */
public abstract class DomainValidatingEventHandler

        extends MulticastDelegate {
    /**
     * Invokes the event target method.
     *
     * @param sender The sender of the event.
     * @param e      The event data.
     */
    public abstract void invoke(Object sender, DomainValidatingEventArgs e);

    /**
     * Invokes the method that has been associated with this delegate asynchronously,
     * using the specified method parameters, AsyncCallback, and a state object.
     *
     * @param sender   The sender of the event.
     * @param e        The event data.
     * @param callback The callback method.
     * @param object   An object to be passed to the callback method.
     * @return An object that can be used to query the callback execution status.
     */
    public final IAsyncResult beginInvoke(final Object sender, final DomainValidatingEventArgs e,
                                          AsyncCallback callback, Object object) {
        return DelegateInvoker.beginInvoke(new AsyncOperation(this, callback, object) {
            @Override
            public void execute() {
                DomainValidatingEventHandler.this.invoke(sender, e);
            }
        });
    }

    /**
     * Ends an asynchronous invocation started by beginInvoke.
     *
     * @param result The result.
     */
    public final void endInvoke(IAsyncResult result) {
        DelegateInvoker.endInvoke(this, result);
    }
}

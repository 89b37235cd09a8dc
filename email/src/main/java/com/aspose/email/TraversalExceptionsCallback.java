package com.aspose.email;

import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.MulticastDelegate;

/**
 * Represents a callback method to handle traversal exceptions.
 * <p>
 * A method that takes a {@link TraversalAsposeException} as a parameter is used to handle the exception that was thrown during traversal.
 */
public abstract class TraversalExceptionsCallback extends MulticastDelegate {

    public abstract void invoke(TraversalAsposeException traversalException, String itemId);

    /**
     * Starts an asynchronous call of {@link #invoke}.
     */
    public final IAsyncResult beginInvoke(TraversalAsposeException exception, String itemId, AsyncCallback callback, Object state) {
        return com.aspose.email.internal.delegates.AsyncInvoker.beginInvoke(new com.aspose.email.internal.delegates.AsyncWorkItem(this, callback, state) {
            @Override
            public void execute() {
                TraversalExceptionsCallback.this.invoke(exception, itemId);
            }
        });
    }

    /**
     * @param result The pointer to the result.
     */
    public final void endInvoke(IAsyncResult result) {
        com.aspose.email.internal.delegates.AsyncInvoker.endInvoke(this, result);
    }

}

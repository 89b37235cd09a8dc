/*
 * Handles the message-added notification either synchronously through invoke or asynchronously:
 * beginInvoke wraps a call to invoke with the given sender and event arguments in an
 * AsyncInvocation started by AsyncInvoker, and endInvoke completes it with the returned
 * IAsyncResult.
 */
package com.aspose.email;

import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.MulticastDelegate;

/**
 * Represents the method that handles the MessageAdded event.
 */
public abstract class MessageAddedEventHandler extends MulticastDelegate {
	 public abstract void invoke(final Object sender, final MessageAddedEventArgs e);	
	 public final IAsyncResult beginInvoke(final Object sender, final MessageAddedEventArgs e, AsyncCallback callback, Object object) {    	
		return com.aspose.email.internal.delegates.AsyncInvoker.begin(new com.aspose.email.internal.async.AsyncInvocation( this, callback, object) {
	    	@Override 
            public void execute() {                    	
                MessageAddedEventHandler.this.invoke(sender, e);                 
            }
        });
	}
	 
	/**
	 * Nothing is returned because invoke produces no result; this only completes the pending call.
	 */
	public final void endInvoke(IAsyncResult ar) {
        com.aspose.email.internal.delegates.AsyncInvoker.end(this, ar);
	}
}

/*
 * Lets a message-acceptance decision run either directly through invoke or asynchronously:
 * beginInvoke schedules invoke on the message through AsyncInvoker, and endInvoke, given the
 * IAsyncResult that beginInvoke returned, yields the boolean decision.
 */
package com.aspose.email;

import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.MulticastDelegate;

/**
 * Represents the method called to decide whether a message is accepted.
 */
public abstract class MessageAcceptanceCallback extends MulticastDelegate {
	 public abstract boolean invoke(final MapiMessage message);
	 public final IAsyncResult beginInvoke(final MapiMessage message, AsyncCallback callback, Object object) {    	
		return com.aspose.email.internal.delegates.AsyncInvoker.begin(new com.aspose.email.internal.async.AsyncInvocation( this, callback, object) {
	    	@Override 
            public void execute() {                    	
                // The decision is stored with pushResult so that endInvoke can read it back later
                // with peekResult.
                MessageAcceptanceCallback.this.pushResult(MessageAcceptanceCallback.this.invoke(message));                    
            }
        });
	}
	 
	public final boolean endInvoke(IAsyncResult ar) {
        com.aspose.email.internal.delegates.AsyncInvoker.end(this, ar);
        // Unboxes the stored result to a primitive boolean.
        return com.aspose.email.internal.types.TypeHelper.unbox(peekResult(),boolean.class);		
	}
}

/*
 * Defines the handler for a message-added event: subclasses implement invoke, and beginInvoke runs
 * it as an async work item. endInvoke only completes the call through endAsync, since invoke
 * returns nothing.
 */
package com.aspose.email;

import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.MulticastDelegate;

/** 
 Represents the method that handles the event raised when a message is added.
*/
public abstract class MessageAddedEventHandler extends MulticastDelegate
{
    public abstract void invoke(Object sender, MessageAddedEventArgs e);

    public final IAsyncResult beginInvoke(Object sender, MessageAddedEventArgs e, AsyncCallback callback, Object state)
    {
        return com.aspose.email.internal.ht.AsyncHelper.beginAsync(new com.aspose.email.internal.delegates.AsyncWorkItem(this, callback, state) {
        
            @Override
            public void run()
            {
                // Nothing is stored with pushResult here.
                MessageAddedEventHandler.this.invoke(sender, e);
            }
        
        });
    }

    public final void endInvoke(IAsyncResult result)
    {
        com.aspose.email.internal.ht.AsyncHelper.endAsync(this, result);
    }

}

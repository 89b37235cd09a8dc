/*
 * Defines a callback that decides whether a MapiMessage is accepted: subclasses implement invoke,
 * and beginInvoke runs it as an async work item. Call endInvoke with the IAsyncResult that
 * beginInvoke returned to get the boolean answer back.
 */
package com.aspose.email;

import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.MulticastDelegate;

/** 
 Callback deciding whether a MAPI message is accepted.
*/
public abstract class MessageAcceptanceCallback extends MulticastDelegate
{
    public abstract boolean invoke(MapiMessage message);

    public final IAsyncResult beginInvoke(MapiMessage mapiMessage, AsyncCallback callback, Object state)
    {
        return com.aspose.email.internal.ht.AsyncHelper.beginAsync(new com.aspose.email.internal.delegates.AsyncWorkItem(this, callback, state) {
        
            @Override
            public void run()
            {
                // The answer from invoke is stored with pushResult so that endInvoke can read it
                // back with peekResult.
                MessageAcceptanceCallback.this.pushResult(MessageAcceptanceCallback.this.invoke(mapiMessage));
            }
        
        });
    }

    public final boolean endInvoke(IAsyncResult result)
    {
        com.aspose.email.internal.ht.AsyncHelper.endAsync(this, result);
        // Converts the stored result back to a boolean.
        return com.aspose.email.internal.ky.TypeCaster.castTo(peekResult(), boolean.class).booleanValue();
    }

}

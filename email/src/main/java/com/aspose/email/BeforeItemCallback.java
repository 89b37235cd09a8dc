package com.aspose.email;

import com.aspose.email.internal.async.AsyncDelegateCall;
import com.aspose.email.internal.async.AsyncDelegateHelper;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.MulticastDelegate;

/**
 * Represents the method that will handle a BeforeItem event.
 */
public abstract class BeforeItemCallback extends MulticastDelegate
{

    /**
     * Represents the method that will handle a BeforeItem event.
     * 
     * @param args An ItemCallbackArgs that contains the event data.
     */
    public abstract void invoke(ItemCallbackArgs args);


    public final IAsyncResult beginInvoke(ItemCallbackArgs item, AsyncCallback callback, Object state)
    {
        return AsyncDelegateHelper.beginInvoke(new AsyncDelegateCall(this, callback, state)
        {
            @Override
            public void invokeDelegate()
            {
                BeforeItemCallback.this.invoke(item);
            }
        });
    }
    public final void endInvoke(IAsyncResult result)
    {
        AsyncDelegateHelper.endInvoke(this, result);
    }
}

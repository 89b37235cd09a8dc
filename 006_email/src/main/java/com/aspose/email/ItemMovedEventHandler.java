package com.aspose.email;

import com.aspose.email.internal.delegates.AsyncDelegateHelper;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.MulticastDelegate;

/** Represents the method that will handle an event raised when an item is moved.
*/
public abstract class ItemMovedEventHandler extends MulticastDelegate
{
    /** Represents the method that will handle an event raised when an item is moved.
     * @param sender The event source.
     * @param e An ItemMovedEventArgs that provides additional information about the move event.
     */
    public abstract void invoke(Object sender, ItemMovedEventArgs e);


    public final IAsyncResult beginInvoke(Object sender, ItemMovedEventArgs e, final AsyncCallback callback,
                                          Object asyncState)
    {
        return AsyncDelegateHelper.beginInvoke(new ItemMovedInvocation(this, this, callback, asyncState, sender, e));
    }

    public final void endInvoke(IAsyncResult asyncResult)
    {
        AsyncDelegateHelper.endInvoke(this, asyncResult);
    }
}

/*
 * Delegate base for event handlers that take a sender and an EventArgs subtype. beginInvoke wraps
 * invoke in an AsyncTask started through AsyncInvoker, and endInvoke hands the AsyncResult back to
 * AsyncInvoker.finish.
 */
package com.belvovio.parser.internal.c.a.e.system;

import com.belvovio.parser.internal.c.a.e.i.async.AsyncInvoker;
import com.belvovio.parser.internal.c.a.e.i.async.AsyncTask;

public abstract class EventHandler<T extends EventArgs>
    extends DelegateBase
{

    public abstract void invoke(Object sender, T e);

    public final AsyncResult beginInvoke(final Object sender, final EventArgs e,
        final ResultAction callback, final Object object)
    {
        return AsyncInvoker.begin(new AsyncTask(this, callback, object)
        {
            @Override
            public void run()
            {
                // The cast to T is unchecked, so an argument of the wrong subtype fails only where
                // invoke's body uses it as its concrete type.
                EventHandler.this.invoke(sender, (T) e);
            }
        });
    }

    public final void endInvoke(final AsyncResult result)
    {
       AsyncInvoker.finish(this, result);
    }
}

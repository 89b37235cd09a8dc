package com.belvovio.parser.internal.c.a.e.system;

import com.belvovio.parser.internal.c.a.e.i.async.AsyncInvoker;
import com.belvovio.parser.internal.c.a.e.i.async.AsyncTask;

/**
 *
 * An action
 *
 * @param <T> Argument type.
 */
public abstract class GenericAction<T> extends DelegateBase {

    public abstract void invoke(T obj);

    /**
     *
     * Invokes action asynchronously.
     *
     * @param obj An object for invocation.
     * @param callback Callback
     * @param state State information.
     * @return An async result.
     */
    public final AsyncResult beginInvoke(final T obj, final ResultAction callback, final Object state) {
        // Passing this ties the task to the same delegate that endInvoke later hands to
        // AsyncInvoker.finish. The callback and state go with the task.
        return AsyncInvoker.begin(new AsyncTask(this, callback, state) {
            @Override
            public void run() {
                // The qualified this is the enclosing action, not the anonymous task. obj is the
                // value given when beginInvoke was called.
                GenericAction.this.invoke(obj);
            }
        });
    }

    /**
     *
     * Ensures asynchronous operation is complete
     *
     * @param asyncResult An async result.
     */
    public final void endInvoke(AsyncResult asyncResult) {
        AsyncInvoker.finish(this, asyncResult);
    }
}

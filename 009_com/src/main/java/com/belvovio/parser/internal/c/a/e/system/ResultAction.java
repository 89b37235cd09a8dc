package com.belvovio.parser.internal.c.a.e.system;

import com.belvovio.parser.internal.c.a.e.i.async.AsyncInvoker;
import com.belvovio.parser.internal.c.a.e.i.async.AsyncTask;

/**
 *
 * An action
 *
 */
public abstract class ResultAction extends DelegateBase {

    public abstract void invoke(AsyncResult obj);

    /**
     *
     * Invokes action asynchronously.
     *
     * @param ar An async result.
     * @param callback Callback
     * @param state State information.
     * @return An async result.
     */
    public final AsyncResult beginInvoke(final AsyncResult ar, final ResultAction callback, final Object state) {
        // The delegate itself is handed to the task. endInvoke later passes that same reference to
        // AsyncInvoker.finish.
        return AsyncInvoker.begin(new AsyncTask(this, callback, state) {
            @Override
            public void run() {
                // ar is captured as a final parameter, so run sees the value given at begin time.
                ResultAction.this.invoke(ar);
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

package com.belvovio.parser.internal.c.a.e.system;

import com.belvovio.parser.internal.c.a.e.i.async.AsyncInvoker;
import com.belvovio.parser.internal.c.a.e.i.async.AsyncTask;
import com.belvovio.parser.internal.compat.platform.runtime.impl.operators.NumericConverter;

public abstract class ComparerDelegate<T> extends DelegateBase {

    public abstract int invoke(T x, T y);

    /**
     *
     * Invokes action asynchronously.
     *
     * @param callback Callback
     * @param state State information.
     * @return An async result.
     */
    public final AsyncResult beginInvoke(final T x, final T y, final ResultAction callback, final Object state) {
        return AsyncInvoker.begin(new AsyncTask(this, callback, state) {
            @Override
            public void run() {
                // run is void, so the comparison result is stored on the delegate, and endInvoke
                // reads it back.
                ComparerDelegate.this.pushResult(ComparerDelegate.this.invoke(x, y));
            }
        });
    }

    /**
     *
     * Ensures asynchronous operation is complete
     *
     * @param asyncResult An async result.
     */
    public final int endInvoke(AsyncResult asyncResult) {
        // This must come before peekResult, since results are read only after the call has ended.
        // The stored Object is then converted to int.
        AsyncInvoker.finish(this, asyncResult);
        return NumericConverter.convert(peekResult(), int.class);
    }
}

/*
 * Delegate base for a boolean test on T that can also run asynchronously. The task stores invoke's
 * result with pushResult, and endInvoke reads it back with peekResult after AsyncInvoker.finish
 * returns.
 */
package com.belvovio.parser.internal.c.a.e.system;

import com.belvovio.parser.internal.c.a.e.i.async.AsyncInvoker;
import com.belvovio.parser.internal.c.a.e.i.async.AsyncTask;
import com.belvovio.parser.internal.compat.ported.dotnet.helpers.numeric.NumericConverter;

public abstract class Predicate<T>
    extends DelegateBase
{

    public abstract boolean invoke(T obj);

    public final AsyncResult beginInvoke(final T obj,
        final ResultAction callback, final Object object)
    {
        return AsyncInvoker.begin(new AsyncTask(this, callback, object)
        {
            @Override
            public void run()
            {
                Predicate.this.pushResult(Predicate.this.invoke(obj));
            }
        });
    }

    public final boolean endInvoke(final AsyncResult result)
    {
        AsyncInvoker.finish(this, result);
        // NumericConverter converts the stored result to Boolean, which is then unboxed.
        return NumericConverter
            .convertValue(peekResult(), boolean.class).booleanValue();
    }
}

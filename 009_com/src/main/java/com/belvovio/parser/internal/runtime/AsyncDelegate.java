/*
 * Base for callbacks that run asynchronously. beginInvoke wraps this delegate, an optional
 * callback and a state object in an AsyncCall and hands it to AsyncInvoker.begin.
 */
package com.belvovio.parser.internal.runtime;

import com.belvovio.parser.internal.core.shared.base.system.async.AsyncCall;
import com.belvovio.parser.internal.core.shared.base.system.async.AsyncInvoker;

/**
 * Represents the asynchronous delegate.
 */
public abstract class AsyncDelegate extends DelegateBase {
    public abstract void onComplete(AsyncResult asyncResult);

    public final AsyncResult beginInvoke(final AsyncResult asyncResult, AsyncDelegate callback, final Object asyncState) {

        return AsyncInvoker.begin(new AsyncCall(this, callback, asyncState) {

            @Override
            public void invoke() {
                // Runs with the asyncResult passed to beginInvoke.
                AsyncDelegate.this.onComplete(asyncResult);
            }
        });
    }
}

/*
 * Counts down a shared pending counter on each release or completeWith call; whichever call takes
 * it to -1 completes the base result with getValue(), and completeWith stores its argument through
 * setResult first.
 */
package com.aspose.email;

import java.util.concurrent.atomic.AtomicInteger;

/*internal*/ class AsyncResultHolder extends AsyncResultBase {
    private Object result;
    private AtomicInteger pendingCount;

    final Object getResult() {
        return result;
    }

    final void release() {
        tryComplete();
    }

    final void completeWith(Object result) {
        setResult(result);
        tryComplete();
    }

    private void tryComplete() {
        if (pendingCount.decrementAndGet() == -1) {
            super.complete(getValue());
        }
    }
}

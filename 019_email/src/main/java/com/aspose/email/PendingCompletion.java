/*
 * Completes an operation when its pending count is released below zero. release and
 * releaseWithResult each decrement the counter, and the call that brings it to -1 completes the
 * base operation with getFinalResult.
 */
package com.aspose.email;

import java.util.concurrent.atomic.AtomicInteger;

class PendingCompletion extends OperationBase {
    private AtomicInteger pendingCount;
    private Object result;

    final Object getResult() {
        return this.result;
    }

    final void release() {
        this.tryFinish();
    }

    final void releaseWithResult(Object result) {
        this.setResult(result);
        this.tryFinish();
    }

    private void tryFinish() {
        if (pendingCount.decrementAndGet() == -1) {
            super.complete(getFinalResult());
        }
    }
}

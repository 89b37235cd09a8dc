/*
 * Each release or complete call decrements a shared atomic counter, and the call that brings it to
 * -1 passes getCurrentValue() to setResult.
 */
package com.aspose.email;

import java.util.concurrent.atomic.AtomicInteger;

class CountdownTask extends PendingOperation {
    private AtomicInteger pending = new AtomicInteger();
    private Object result;

    final Object getValue() {
        return result;
    }

    final void release() {
        tryFinish();
    }

    final void complete(Object result) {
        this.setValue(result);
        tryFinish();
    }

    // Finishes with the current value once the counter drops below zero.
    private void tryFinish() {
        int i = pending.decrementAndGet();
        // Only the exact value -1 triggers this, so calls after that one do not set the result
        // again.
        if ((i == -1)) {
            super.setResult(getCurrentValue());
        }

    }
}

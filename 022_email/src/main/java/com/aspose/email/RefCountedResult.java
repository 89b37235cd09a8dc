package com.aspose.email;

import java.util.concurrent.atomic.AtomicInteger;

class RefCountedResult extends OperationBase{

    /**
     * Gets result of type Object
     */
    final Object getStoredResult() {
        return result;
    }
    private Object result;

    /**
     * Releases reference to the result.
     */
    final void release() {
        releaseRef();
    }

    /**
     * Sets pending result and releases reference to it.
     *
     * @param pendingResult Result of pending operation.
     */
    final void setResultAndRelease(Object pendingResult) {
        storeResult(pendingResult);

        releaseRef();
    }
    private AtomicInteger refCount;

    private void releaseRef() {
        if (refCount.decrementAndGet() == -1) {
            super.complete(consumeResult());
        }
    }
}

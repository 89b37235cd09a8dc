package com.aspose.email;

import java.util.concurrent.atomic.AtomicInteger;

class AsyncJoinResult extends AsyncResult {

    ///#region Fields

    private AtomicInteger pendingCount = new AtomicInteger();

    private Object pResult;

    Object getResult() {
        return pResult;
    }

    ///#endregion


    ///#region Methods

    void onChildCompleted() {
        tryFinish();
    }

    void completeWith(Object result) {
        setValue(result);

        tryFinish();
    }

    private void tryFinish() {
        // Completes once the pending counter drops below zero.
        if (this.pendingCount.decrementAndGet() == -1) {
            super.complete(getValue());
        }
    }

    ///#endregion
}

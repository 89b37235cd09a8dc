/*
 * Runs a queued request's own callback with that request as its argument; the request is read from
 * slot zero of the shared holder when the callback runs, and the state is ignored.
 */
package com.aspose.email;

import com.aspose.email.internal.ah.StateCallback;

//
//  запускает коллбек завершения выполнения единицы работы, в определенном контексте.
//
class RequestCallback extends StateCallback {
    final QueuedRequest[] requestHolder;
    final RequestQueue2 queue;

    RequestCallback(RequestQueue2 queue, QueuedRequest[] requestHolder) {
        super();
        this.queue = queue;
        this.requestHolder = requestHolder;
    }

    @Override
    public void invoke(Object state) {
        requestHolder[0].getCallback().invoke(requestHolder[0]);
    }
}

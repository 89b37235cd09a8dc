package com.aspose.email.internal.delegates;

import com.aspose.email.system.AsyncCallback;

/**
 * What an asynchronous call was started with: the callback to run when it completes, the
 * caller's state object and the context it runs in.
 */
public class AsyncCallInfo {
    private final AsyncCallback callback;
    private final Object state;
    private final Object context;

    public AsyncCallInfo(AsyncCallback callback, Object state, Object context) {
        this.callback = callback;
        this.state = state;
        this.context = context;
    }

    public final AsyncCallback getCallback() {
        return callback;
    }

    public final Object getState() {
        return state;
    }

    public final Object getContext() {
        return context;
    }
}

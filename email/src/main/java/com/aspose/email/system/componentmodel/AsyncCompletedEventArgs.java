package com.aspose.email.system.componentmodel;

import com.aspose.email.system.EventArgs;

/** What an asynchronous operation reports when it ends: its error (or null), whether it was cancelled, and the caller's state. */
public class AsyncCompletedEventArgs extends EventArgs {

    private final Throwable error;
    private final boolean cancelled;
    private final Object userState;

    public AsyncCompletedEventArgs(Throwable error, boolean cancelled, Object userState) {
        this.error = error;
        this.cancelled = cancelled;
        this.userState = userState;
    }

    public Throwable getError() {
        return error;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public Object getUserState() {
        return userState;
    }
}

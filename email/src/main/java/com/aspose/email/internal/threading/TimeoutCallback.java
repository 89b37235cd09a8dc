package com.aspose.email.internal.threading;

/** Run when a time-out elapses; takes a state object. */
public abstract class TimeoutCallback {
    public abstract void run(Object state);
}

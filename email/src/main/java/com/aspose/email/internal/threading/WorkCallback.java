package com.aspose.email.internal.threading;

/** Work to be run with a state object. */
public abstract class WorkCallback {
    public abstract void invoke(Object state);
}

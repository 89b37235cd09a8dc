package com.aspose.email.internal.ag;

/** Clean-up work that takes a state object. */
public abstract class CleanupAction {
    public abstract void execute(Object state);
}

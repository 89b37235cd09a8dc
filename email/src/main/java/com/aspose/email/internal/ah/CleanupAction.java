package com.aspose.email.internal.ah;

/** Clean-up work run by {@link CleanupHelper}; it is invoked with no state (null). */
public abstract class CleanupAction {
    public abstract void execute(Object state);
}

package com.aspose.email.internal.ag;

/** Work run by {@link ResourceHelper}; it is invoked with no state (null). */
public abstract class ResourceAction {
    public abstract void run(Object state);
}

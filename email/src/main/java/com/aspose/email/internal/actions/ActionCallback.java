package com.aspose.email.internal.actions;

/** An action run by {@link ActionRunner}; it is invoked with no state (null). */
public abstract class ActionCallback {
    public abstract void invoke(Object state);
}

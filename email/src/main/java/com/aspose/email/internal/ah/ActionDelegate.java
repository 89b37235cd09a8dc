package com.aspose.email.internal.ah;

/** An action run by {@link ActionRunner}; it is invoked with no state (null). */
public abstract class ActionDelegate {
    public abstract void invoke(Object state);
}

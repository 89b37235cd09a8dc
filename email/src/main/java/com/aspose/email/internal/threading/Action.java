package com.aspose.email.internal.threading;

/** An action that takes a state object. */
public abstract class Action {
    public abstract void invoke(Object state);
}

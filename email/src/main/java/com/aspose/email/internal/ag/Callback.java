package com.aspose.email.internal.ag;

/** A callback that takes one argument. */
public abstract class Callback {
    public abstract void execute(Object arg);
}

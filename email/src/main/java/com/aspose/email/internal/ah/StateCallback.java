package com.aspose.email.internal.ah;

/** A piece of work run later with a state object. */
public abstract class StateCallback
{
    public abstract void invoke(Object state);
}

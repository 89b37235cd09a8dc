package com.aspose.email.internal.threading;

/**
 * The work of a thread that is started with a state object.
 */
public abstract class NotificationListener
{
    public abstract void invoke(Object state);
}

package com.aspose.email.internal.threading;

/**
 * A manual-reset event under the name some callers use (see {@link ManualResetEvent}).
 */
public class EventHandle extends ManualResetEvent
{
    public EventHandle(boolean initialState)
    {
        super(initialState);
    }
}

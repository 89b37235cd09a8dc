package com.aspose.email.internal.threading;

/**
 * A {@link ManualResetEvent} under the name that some callers use.
 */
public class EventWaitHandle extends ManualResetEvent
{
    /**
     * @param initialState whether the event starts signaled
     */
    public EventWaitHandle(boolean initialState)
    {
        super(initialState);
    }
}

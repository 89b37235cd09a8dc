package com.aspose.email.internal.threading;

/**
 * A {@link ManualResetEvent} under the name that some callers use.
 */
public class WaitEvent extends ManualResetEvent
{
    /**
     * @param initialState whether the event starts signaled
     */
    public WaitEvent(boolean initialState)
    {
        super(initialState);
    }
}

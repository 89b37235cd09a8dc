package com.aspose.email.internal.threading;

/**
 * A {@link ManualResetEvent} under the name that some callers use.
 */
public class ResetEvent extends ManualResetEvent
{
    /**
     * @param initialState whether the event starts signaled
     */
    public ResetEvent(boolean initialState)
    {
        super(initialState);
    }
}

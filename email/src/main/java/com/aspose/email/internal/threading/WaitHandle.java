package com.aspose.email.internal.threading;

/**
 * A {@link ManualResetEvent} under the name that some callers use.
 */
public class WaitHandle extends ManualResetEvent
{
    /**
     * @param initialState whether the event starts signaled
     */
    public WaitHandle(boolean initialState)
    {
        super(initialState);
    }
}

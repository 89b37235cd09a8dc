package com.aspose.email.internal.threading;

/**
 * A {@link ManualResetEvent} under the name that some callers use.
 */
public class SignalEvent extends ManualResetEvent
{
    /**
     * @param initialState whether the event starts signaled
     */
    public SignalEvent(boolean initialState)
    {
        super(initialState);
    }
}

package com.aspose.email.internal.threading;

/**
 * A {@link ManualResetEvent} under the name that some callers use.
 */
public class Closeable extends ManualResetEvent
{
    /**
     * @param initialState whether the event starts signaled
     */
    public Closeable(boolean initialState)
    {
        super(initialState);
    }
}

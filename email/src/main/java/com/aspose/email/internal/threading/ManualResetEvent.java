package com.aspose.email.internal.threading;

import com.aspose.email.system.threading.EventWaitHandle;

/**
 * An event that stays signaled from {@link #set()} until {@link #reset()}, releasing every thread that waits
 * on it meanwhile.
 */
public class ManualResetEvent extends EventWaitHandle
{
    /**
     * @param initialState whether the event starts signaled
     */
    public ManualResetEvent(boolean initialState)
    {
        super(initialState, MANUAL_RESET);
    }
}

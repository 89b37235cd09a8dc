package com.aspose.email.system.threading;

import java.util.concurrent.CountDownLatch;

/**
 * A wait handle that is signaled with {@link #set()} and cleared with {@link #reset()}. In auto-reset mode a
 * wait that sees the signal clears it, so that it releases one waiter; in manual-reset mode the signal stays
 * until it is reset and releases every waiter.
 */
public class EventWaitHandle extends WaitHandle
{
    /** Reset mode: a wait that sees the signal clears it. */
    public static final int AUTO_RESET = 0;

    /** Reset mode: the signal stays until it is reset. */
    public static final int MANUAL_RESET = 1;

    /**
     * @param initialState whether the handle starts signaled
     * @param mode {@link #AUTO_RESET} or {@link #MANUAL_RESET}
     */
    public EventWaitHandle(boolean initialState, int mode)
    {
        eventResetMode = mode;
        if (initialState)
        {
            set();
        }
    }

    /**
     * Signals the handle and releases the threads that wait on it.
     */
    public boolean set()
    {
        synchronized (syncObj)
        {
            isReady = true;
            getLatch().countDown();
            syncObj.notifyAll();
        }
        return true;
    }

    /**
     * Clears the signal.
     */
    public boolean reset()
    {
        synchronized (syncObj)
        {
            if (isReady)
            {
                isReady = false;
                setLatch(new CountDownLatch(1));
            }
        }
        return true;
    }
}

package com.aspose.email;

/**
 * Thread helpers: pausing the current thread and the number that names it.
 */
final class ThreadUtil
{
    private ThreadUtil()
    {
    }

    /**
     * Pauses the current thread for the given milliseconds; an interrupt ends the pause early and
     * stays set on the thread.
     */
    static void sleep(long milliseconds)
    {
        try
        {
            Thread.sleep(milliseconds);
        }
        catch (InterruptedException e)
        {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * The id of the current thread.
     */
    static int getCurrentThreadId()
    {
        return (int) Thread.currentThread().getId();
    }

    /**
     * The id of the current thread.
     */
    static int currentThreadId()
    {
        return getCurrentThreadId();
    }

    /**
     * The id of the current thread.
     */
    static int currentId()
    {
        return getCurrentThreadId();
    }
}

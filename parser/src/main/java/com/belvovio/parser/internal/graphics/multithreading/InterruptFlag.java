/*
 * Per-thread cancellation flag: current returns the calling thread's flag, creating one on first
 * use, and interrupt marks that object for every thread holding it.
 */
package com.belvovio.parser.internal.graphics.multithreading;

public class InterruptFlag
{
    /**
     * Volatile so that a set made on one thread is seen by another thread polling the same flag.
     */
    private volatile boolean interrupted = false;

    // every thread gets its own flag on first access
    private static ThreadLocal<InterruptFlag> holder = new ThreadLocal<InterruptFlag>()
    {
        protected InterruptFlag create()
        {
            return new InterruptFlag();
        }

        @Override
        protected InterruptFlag initialValue()
        {
            return create();
        }
    };

    public static InterruptFlag current()
    {
        return holder.get();
    }

    public static void setCurrent(InterruptFlag flag)
    {
        // Null clears this thread's slot, so the next call to current builds a fresh,
        // uninterrupted flag.
        if (flag == null)
        {
            holder.remove();
        }
        else
        {
            holder.set(flag);
        }
    }

    public boolean isInterrupted()
    {
        return interrupted;
    }

    public void interrupt()
    {
        interrupted = true;
    }
}

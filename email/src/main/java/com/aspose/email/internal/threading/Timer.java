package com.aspose.email.internal.threading;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Runs a callback after a due time and then every period (milliseconds); a due time or period of
 * {@link Timeout#INFINITE} (-1) leaves it unscheduled or not repeated.
 */
public class Timer
{
    private final Runnable callback;
    private ScheduledExecutorService executor;
    private ScheduledFuture<?> future;

    public Timer(Runnable callback, long dueTime, long period)
    {
        this.callback = callback;
        change(dueTime, period);
    }

    /** Schedules the callback anew. */
    public synchronized boolean change(long dueTime, long period)
    {
        if (future != null)
        {
            future.cancel(false);
            future = null;
        }
        if (dueTime < 0)
        {
            return true;
        }
        if (executor == null)
        {
            executor = Executors.newSingleThreadScheduledExecutor(r -> {
                Thread t = new Thread(r, "Timer");
                t.setDaemon(true);
                return t;
            });
        }
        future = period > 0
                ? executor.scheduleAtFixedRate(callback, dueTime, period, TimeUnit.MILLISECONDS)
                : executor.schedule(callback, dueTime, TimeUnit.MILLISECONDS);
        return true;
    }

    /** Stops the timer. */
    public synchronized void dispose()
    {
        if (future != null)
        {
            future.cancel(false);
            future = null;
        }
        if (executor != null)
        {
            executor.shutdown();
            executor = null;
        }
    }
}

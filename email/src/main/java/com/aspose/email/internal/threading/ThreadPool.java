/*
 * Hands work to one shared cached thread pool and returns at once. Each entry point wraps its
 * WaitCallback or WorkItem in a Runnable. A WaitCallback gets the given state, or null, and a
 * WorkItem always gets null through run, which passes on to execute and invoke. Every method
 * returns true once the work is handed to the executor.
 */
package com.aspose.email.internal.threading;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Runs work on pool threads; the threads are daemon threads, so pending work does not keep the program alive.
 */
public final class ThreadPool
{
    /**
     * A cached pool starts a new thread when no idle one is free and reuses idle ones, so queued
     * work does not wait behind other work.
     */
    private static final ExecutorService POOL = Executors.newCachedThreadPool(new ThreadFactory()
    {
        @Override
        public Thread newThread(Runnable r)
        {
            Thread thread = new Thread(r, "email-pool");
            thread.setDaemon(true);
            return thread;
        }
    });

    private ThreadPool()
    {
    }

    public static boolean queueUserWorkItem(final WaitCallback callback)
    {
        return queueUserWorkItem(callback, null);
    }

    public static boolean queueUserWorkItem(final WaitCallback callback, final Object state)
    {
        POOL.execute(new Runnable()
        {
            @Override
            public void run()
            {
                callback.invoke(state);
            }
        });
        return true;
    }

    public static boolean queueUserWorkItem(final WorkItem item)
    {
        return queue(item);
    }

    public static boolean queueWorkItem(final WaitCallback callback)
    {
        return queueUserWorkItem(callback, null);
    }

    public static boolean queueWorkItem(final WorkItem item)
    {
        return queue(item);
    }

    public static boolean queueWork(final WorkItem item)
    {
        return queue(item);
    }

    public static boolean queue(final WorkItem item)
    {
        POOL.execute(new Runnable()
        {
            @Override
            public void run()
            {
                item.run(null);
            }
        });
        return true;
    }
}

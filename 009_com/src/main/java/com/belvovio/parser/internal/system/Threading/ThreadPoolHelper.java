/*
 * Runs callbacks on a lazily built fixed-size executor and records each returned future in
 * pendingTasks under queueLock. After each submission a PoolDrainTask thread is started unless one
 * is already draining. That task shuts the executor down and nulls it once all jobs finish, so the
 * next queue call builds a fresh one. The executor, pendingTasks, draining and queueLock fields
 * are shared with that task.
 */
package com.belvovio.parser.internal.system.Threading;

import com.belvovio.parser.internal.core.shared.impl.system.collections.Generic.ItemList;

import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public class ThreadPoolHelper
{
    private static int maxThreads = 500;
    private static int workerThreads = 2;
    private static int keepAliveMs = 1000;

    private static int concurrencyLimit = 2;

    static ThreadPoolExecutor executor = null;
    private static ScheduledThreadPool scheduler;
    
    static
    {
        scheduler = new ScheduledThreadPool(ThreadPoolHelper.workerThreads);
    }
    
    static ItemList<Future<?>> pendingTasks = new ItemList<Future<?>>();
    static AtomicBoolean draining = new AtomicBoolean(false);
    static final Object queueLock = new Object();
    
    private static ThreadPoolExecutor getExecutor()
    {
        if (executor == null)
        {
            // Core and maximum size are both maxThreads (500) with an unbounded queue, so extra
            // jobs wait in the queue rather than being rejected.
            executor = new ThreadPoolExecutor(ThreadPoolHelper.maxThreads, ThreadPoolHelper.maxThreads, 0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>());
        }
        
        return executor;
    }
    
    /**
     * Queueing is implemented as a simple wrapper around the executor.
     *  Each job is submitted and tracked, and a drain thread is started to shut the executor down once all jobs are done.
     */
    public static boolean queue(WaitCallback callback)
    {
        return queue(callback, null);
    }
    
    public static boolean queue(final WaitCallback callback, final Object state)
    {
        // Queue the task
        synchronized (queueLock)
        {
            // Submitting and recording happen in one queueLock block, matching the drainer's
            // prune-and-shutdown block.
            Future<?> f = getExecutor().submit(new Runnable()
            {
                @Override
                public void run()
                {
                    callback.invoke(state);
                }
            });
            pendingTasks.add(f);
        }
        
        startDrainer();
        
        // Always reports true.
        return true;
    }
    
    private static void startDrainer()
    {
        if (!draining.get())
        {
            new ManagedThread(new PoolDrainTask()).start();
        }
    }
}

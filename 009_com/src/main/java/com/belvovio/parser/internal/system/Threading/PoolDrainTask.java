/*
 * Polls the shared pending list every 100 ms on its own thread, pruning finished futures and
 * shutting down the executor once none remain; the draining flag keeps a second drainer from
 * starting.
 */
package com.belvovio.parser.internal.system.Threading;

final class PoolDrainTask extends ThreadStart
{
    @Override
    public void invoke()
    {
        ThreadPoolHelper.draining.set(true);
        while (ThreadPoolHelper.pendingTasks.size() > 0)
        {
            synchronized (ThreadPoolHelper.queueLock)
            {
                ThreadPoolHelper.pendingTasks.removeAllMatching(new DonePredicate(this));
                
                // Checked under queueLock, so no queue call can add a job between this test and
                // the shutdown.
                if (ThreadPoolHelper.pendingTasks.size() == 0)
                {
                    if (ThreadPoolHelper.executor != null)
                    {
                        ThreadPoolHelper.executor.shutdown();
                    }
                    ThreadPoolHelper.executor = null;
                    break;
                }
            }
            
            ManagedThread.sleep(100);
        }
        ThreadPoolHelper.draining.set(false);
    }
}

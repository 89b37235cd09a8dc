/*
 * Scheduled executor that, when finalized, interrupts each ManagedThread in its map before the
 * base finalizer runs.
 */
package com.belvovio.parser.internal.system.Threading;

import java.util.HashMap;
import java.util.concurrent.ScheduledThreadPoolExecutor;

class ScheduledThreadPool extends ScheduledThreadPoolExecutor 
{
    private HashMap<Object, ManagedThread> threads = new HashMap<Object, ManagedThread>(1000);
        
    public ScheduledThreadPool(int corePoolSize) 
    {
        super(corePoolSize);
    }
    
    @Override
    protected void finalize() 
    {
        for (ManagedThread thread : this.threads.values()) 
        {
            thread.interrupt();
        }
            
        // Cleared after the interrupts so the map no longer holds the wrappers.
        this.threads.clear();
        super.finalize();
    }
}

package com.belvovio.parser.internal.system.Threading;

public class EventWaitHandle extends WaitHandle 
{
    /// <summary>
    /// Allows threads to release one or more waiting threads.
    /// </summary>
    /// <param name="initialState">true to set the initial state to signaled; false to set the initial state to nonsignaled.</param>
    /// <param name="mode">Reset mode; 0 clears the signal after a successful wait.</param>
    public EventWaitHandle(boolean initialState, int mode) 
    {
        this.signaled = initialState;
        this.resetMode = mode;
    }

    /// <summary>
    /// Sets the state of the event to nonsignaled, causing threads to block.
    /// </summary>
    public boolean reset() 
    {
        // Only clears the flag; the latch is not renewed, so a latch already counted down stays
        // open.
        synchronized (this.syncRoot) 
        {
            this.signaled = false;
        }
            
        return true;
    }

    /// <summary>
    /// Sets the state of the event to signaled, allowing one or more waiting threads to proceed.
    /// </summary>
    public boolean set() 
    {
        synchronized (this.syncRoot) 
        {
            this.signaled = true;
            // notifyAll wakes every thread blocked in waitTimeout. The latch is counted down as
            // well, for code that waits on getLatch() instead of the monitor.
            this.syncRoot.notifyAll();
            this.getLatch().countDown();
        }
            
        return true;
    }
}

package com.belvovio.parser.internal.system.Threading;

import com.belvovio.parser.internal.core.shared.impl.lang.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.core.shared.impl.lang.Exceptions.ArgumentOutOfRangeException2;
import com.belvovio.parser.internal.runtime.Disposable;

import java.util.Timer;
import java.util.TimerTask;

/// <summary>
/// A timer that invokes a callback on a daemon java.util.Timer after a due time, once or at a fixed period.
/// </summary>
public final class TimerWrapper implements Disposable
{
    private Timer timer;
    private TimerCallbackTask callbackTask;

    /**
     * Due time in milliseconds: the amount of time to delay before the timer callback is executed.
     */
    private long dueTime = TimeoutConstants.infinite;
    private long period = TimeoutConstants.infinite;

    /**
     * Set once the timer has been disposed.
     */
    private boolean disposed = false;
    
    /**
     * The int arguments widen to long. Each instance creates its own Timer thread.
     */
    public TimerWrapper(TimerCallback callback, Object state, int dueTime, int period)
    {
        this.configure(callback, state, dueTime, period);
    }

    /**
     * Validates the arguments and schedules the callback.
     * 
     * @param dueTime The amount of time to delay before the timer callback is executed; infinite means never.
     * @param periodValue The time interval between invocations of the timer callback method. If 0 or infinite then it is run once.
     */
    private void configure(TimerCallback callback, Object state, long dueTime, long periodValue)
    {
        // Do check parameters
        if (callback == null)
        {
            throw new ArgumentNullException2("callback");
        }
        else if (dueTime < TimeoutConstants.infinite)
        {
            throw new ArgumentOutOfRangeException2("dueTime");
        }
        else if (periodValue < TimeoutConstants.infinite)
        {
            throw new ArgumentOutOfRangeException2("period");
        }

        this.dueTime = dueTime;
        this.period = periodValue;

        // The timer runs as a daemon thread, so a pending timer does not keep the JVM alive.
        this.timer = new Timer(true);
        this.callbackTask = new TimerCallbackTask(callback, state);

        // An infinite due time creates the timer but never schedules the task.
        if (this.dueTime != TimeoutConstants.infinite)
        {
            // Period -1 or 0 runs once. With dueTime 500 and period 1000, the callback runs at
            // about 500, 1500 and 2500 ms.
            if (this.period == TimeoutConstants.infinite || this.period == 0)
            {
                this.timer.schedule(this.callbackTask, this.dueTime); // Only do it once.
            }
            else
            {
                // Do it at intervals.
                this.timer.schedule(this.callbackTask, this.dueTime, this.period);
            }
        }
    }

    /// <summary>
    /// Releases all resources used by the current instance.
    /// </summary>
    @Override
    public void dispose()
    {
        // Should only call it once
        if (this.disposed) 
        {
            // A second dispose is a no-op, so the nulled timer is never touched again.
            return;
        }
        this.disposed = true;
        // cancel stops future runs but lets a callback that is already running finish.
        this.timer.cancel();
        
        this.callbackTask = null;
        this.timer = null;
    
        this.dueTime = TimeoutConstants.infinite;
        this.period = TimeoutConstants.infinite;
    }

    /// <summary>
    /// A private internal class to invoke back upon the callback
    /// </summary>
    class TimerCallbackTask extends TimerTask
    {
        private Object state;
        private TimerCallback callback;

        TimerCallbackTask(TimerCallback callback, Object state)
        {
            this.callback = callback;
            this.state = state;
        }

        /** Invokes the callback */

        @Override
        public void run()
        {
            this.callback.invoke(state);
        }
        
        /**
         * A TimerTask can be scheduled only once, so rescheduling needs a fresh task with the same
         * callback and state.
         */
        public TimerCallbackTask copy()
        {
            return new TimerCallbackTask(this.callback, this.state);
        }

        @Override
        public Object clone() throws CloneNotSupportedException
        {
            return this.copy();
        }
    }
}

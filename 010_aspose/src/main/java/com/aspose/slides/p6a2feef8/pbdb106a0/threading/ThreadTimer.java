/*
 * Runs a TimerCallback through its own daemon java.util.Timer, wrapped in a TimerTaskAdapter
 * together with the state object. A due time equal to TimerConstants.ZERO schedules nothing, and a
 * period equal to it gives a one-shot run. Changing the timing cancels the old Timer and schedules
 * on a new one. dispose cancels and drops both objects, after which changes return false.
 * disposeWithNotify also signals a ManualResetEvent.
 */
package com.aspose.slides.p6a2feef8.pbdb106a0.threading;

import com.aspose.slides.p6a2feef8.convert.ArgumentNullException3;
import com.aspose.slides.p6a2feef8.convert.ArgumentOutOfRangeException;
import com.aspose.slides.p6a2feef8.convert.DeepCloneable2;
import com.aspose.slides.p6a2feef8.convert.ColorValue;

import java.util.Timer;

public final class ThreadTimer implements DeepCloneable2 {
    public ThreadTimer(TimerCallback callback, java.lang.Object state, int dueTime, int period) {
        initialize(callback, state, dueTime, period);
    }
    private Timer timer;
    public ThreadTimer(TimerCallback callback, java.lang.Object state, long dueTime, long period) {
        initialize(callback, state, dueTime, period);
    }

    /**
     * Fractional milliseconds are truncated toward zero.
     */
    public ThreadTimer(TimerCallback callback, java.lang.Object state, ColorValue dueTime,ColorValue period) {
        initialize(callback, state, (long)dueTime.getTotalMilliseconds(), (long) period.getTotalMilliseconds());
    }

    private TimerTaskAdapter task;
    private long dueTime = TimerConstants.ZERO;
    private long period = TimerConstants.ZERO;
    private boolean disposed = false;
    /**
     * The timer itself is the state object, and nothing runs until the timing is changed.
     */
    public ThreadTimer(TimerCallback callback) {
        initialize(callback, this, TimerConstants.ZERO, TimerConstants.ZERO);
    }

    /**
     * applyChange rejects a due time or period above this bound.
     */
    private static final long maxTimeout = (long)4294967294L;
    private void initialize(TimerCallback callback, java.lang.Object state, long dueTime, long period) {
        if(callback == null)throw new ArgumentNullException3("callback");
        if(dueTime < TimerConstants.ZERO)  throw new ArgumentOutOfRangeException("dueTime");
        if(period < TimerConstants.ZERO)  throw new ArgumentOutOfRangeException("period");
        this.dueTime = dueTime;
        this.period = period;
        // A daemon Timer, so it does not keep the JVM alive. Timer.schedule with a period runs at
        // a fixed delay after each run.
        this.timer = new Timer(true);
        this.task = new TimerTaskAdapter(this, callback, state);
        if(this.dueTime != TimerConstants.ZERO){
            if(this.period == TimerConstants.ZERO || this.period == 0L){
                this.timer.schedule(this.task, this.dueTime);
            }else{
                this.timer.schedule(this.task, this.dueTime, this.period);
            }
        }
    }

    public boolean change(int dueTime, int period) {
        return applyChange(dueTime, period);
    }

    public boolean changeTimeSpan(ColorValue dueTime, ColorValue period) {
        // Truncates both spans to whole milliseconds before the shared checks.
        return applyChange((long)dueTime.getTotalMilliseconds(), (long)period.getTotalMilliseconds());
    }

    @Override
    public void dispose() {
        // A second call returns at once. The disposed flag, checked by applyChange before it
        // touches the nulled fields, makes later changes return false.
        if(disposed){
            return;
        }
        disposed = true;
        this.timer.cancel();
        this.task = null;
        this.timer = null;
        this.dueTime = TimerConstants.ZERO;
        this.period = TimerConstants.ZERO;
    }

    public boolean changeLong(long dueTime, long period){
        return applyChange(dueTime, period);
    }

    private boolean applyChange(long dueTime, long period){
        // All range checks run before the disposed test, so a disposed timer still throws on bad
        // arguments.
        if(dueTime > maxTimeout) throw new ArgumentOutOfRangeException("dueTime", "Due time too large");
        if(period > maxTimeout) throw new ArgumentOutOfRangeException("period", "Period too large");
        if(dueTime < TimerConstants.ZERO)  throw new ArgumentOutOfRangeException("dueTime");
        if(period < TimerConstants.ZERO)  throw new ArgumentOutOfRangeException("period");
        if(disposed){
            return false;
        }
        this.dueTime = dueTime;
        this.period = period;
        // A cancelled Timer or TimerTask cannot be scheduled again. That is why a new Timer is
        // built and the task's toTimerTask() result is scheduled instead of the task itself.
        this.timer.cancel();
        this.task.cancel();
        this.timer = new Timer(true);
        if(this.dueTime != TimerConstants.ZERO){
            if(this.period == TimerConstants.ZERO || this.period == 0L){
                this.timer.schedule(this.task.toTimerTask(), this.dueTime);
            }else{
                this.timer.schedule(this.task.toTimerTask(), this.dueTime, this.period);
            }
        }
        return true;
    }

    public boolean disposeWithNotify(WaitHandle notifyObject){
        // dispose runs and the event is set even if the timer was already disposed. The cast
        // throws ClassCastException for any handle that is not a ManualResetEvent.
        if(notifyObject == null) throw new ArgumentNullException3("notifyObject");
        dispose();
        ((ManualResetEvent)notifyObject).set();
        return true;
    }
}

/*
 * A base wait handle in which a signal flag, a monitor object and a CountDownLatch together carry
 * one signal to two kinds of waiter. A subclass's set() raises isReady, counts down the current
 * latch and notifies syncObj; waitOne sleeps on syncObj, while waitAll and waitAny put a shared
 * latch into each handle and await that. After a successful wait, auto-reset mode (eventResetMode
 * 0) clears the flag and installs a new latch, so the next wait blocks again; other modes leave
 * the signal on. Timeouts are milliseconds of -1 or more; the TimeSpan overloads convert first.
 */
package com.aspose.email.system.threading;

import com.aspose.email.internal.threading.Timeout;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.ThreadInterruptedException;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public abstract class WaitHandle implements IDisposable
{
    /**
     * Guards isReady and the latch swap in waitOne, autoReset and the subclass's set and reset.
     */
    protected final Object syncObj = new Object();
    protected boolean isReady = false;
    /**
     * 0 is auto-reset; the subclass constructor assigns the mode.
     */
    protected int eventResetMode = 0;

    /**
     * The latch that set() counts down; waitAll and waitAny replace it with their own gate so that
     * a set() during their wait releases them.
     */
    private CountDownLatch m_latch = null;

    CountDownLatch getLatch()
    {
        return m_latch;
    }

    void setLatch(CountDownLatch latch)
    {
        m_latch = latch;
    }

    protected WaitHandle()
    {
        // A new handle starts unsignaled with a fresh count-1 latch.
        m_latch = new CountDownLatch(1);
    }

    /**
     * 0x102 (258) is what waitAny returns when no handle was signaled in time.
     */
    public final static int WaitTimeout = 0x102;

    public void close()
    {
        dispose();
    }

    private boolean disposed = false;

    @Override
    public void dispose()
    {
        disposed = true;
    }

    public static boolean signalAndWait(WaitHandle toSignal, WaitHandle toWaitOn)
    {
        return signalAndWait(toSignal, toWaitOn, Timeout.INFINITE, false);
    }

    public static boolean signalAndWait(WaitHandle toSignal, WaitHandle toWaitOn, TimeSpan timeout, boolean exiting)
    {
        // The TimeSpan is truncated to whole milliseconds; anything outside -1 to
        // Integer.MAX_VALUE is rejected before waiting.
        long ms = (long)timeout.getTotalMilliseconds();
        if (-1 <= ms && ms <= Integer.MAX_VALUE)
        {
            return signalAndWait(toSignal, toWaitOn, (int)ms, exiting);
        }
        else
        {
            throw new ArgumentOutOfRangeException(EventWaitHandleStrings.decrypt(""), EventWaitHandleStrings.decrypt(""));
        }
    }

    /**
     * Nulls and timeouts below -1 are rejected before anything is signaled; the signal and the
     * wait are two separate steps, and toSignal must be an EventWaitHandle or the cast throws
     * ClassCastException.
     */
    public static boolean signalAndWait(WaitHandle toSignal, WaitHandle toWaitOn, int millisecondsTimeout, boolean exiting)
    {
        if (toSignal == null)
        {
            throw new ArgumentNullException(EventWaitHandleStrings.decrypt(""));
        }

        if (toWaitOn == null)
        {
            throw new ArgumentNullException(EventWaitHandleStrings.decrypt(""));
        }

        if (-1 > millisecondsTimeout)
        {
            throw new ArgumentOutOfRangeException(EventWaitHandleStrings.decrypt(""), EventWaitHandleStrings.decrypt(""));
        }

        ((EventWaitHandle)toSignal).set();
        return toWaitOn.waitOne(millisecondsTimeout, exiting);
    }

    public static boolean waitAll(WaitHandle[] waitHandles)
    {
        return waitAll(waitHandles, Timeout.INFINITE, true);
    }

    public static boolean waitAll(WaitHandle[] waitHandles, int millisecondsTimeout)
    {
        return waitAll(waitHandles, millisecondsTimeout, true);
    }

    public static boolean waitAll(WaitHandle[] waitHandles, TimeSpan timeout)
    {
        return waitAll(waitHandles, timeout, true);
    }

    public static boolean waitAll(WaitHandle[] waitHandles, TimeSpan timeout, boolean exiting)
    {
        long ms = (long)timeout.getTotalMilliseconds();
        if (-1 <= ms && ms <= Integer.MAX_VALUE)
        {
            return waitAll(waitHandles, (int)ms, exiting);
        }
        else
        {
            throw new ArgumentOutOfRangeException(EventWaitHandleStrings.decrypt(""), EventWaitHandleStrings.decrypt(""));
        }
    }

    /**
     * Every element is null-checked before any latch is changed, so a bad array leaves all handles
     * untouched.
     */
    public static boolean waitAll(WaitHandle[] waitHandles, int millisecondsTimeout, boolean exiting)
    {
        if (waitHandles == null)
        {
            throw new ArgumentNullException(EventWaitHandleStrings.decrypt(""));
        }

        for (int i = 0; i < waitHandles.length; i++)
        {
            if (waitHandles[i] == null)
            {
                throw new ArgumentNullException(EventWaitHandleStrings.decrypt(""));
            }
        }

        if (-1 <= millisecondsTimeout && millisecondsTimeout <= Integer.MAX_VALUE)
        {
            // One shared latch; handles that are already signaled count down immediately
            CountDownLatch gate = new CountDownLatch(waitHandles.length);

            for (int i = 0; i < waitHandles.length; i++)
            {
                // A handle not yet signaled gets the shared gate, so its later set() counts the
                // gate down; e.g. with three handles, one already signaled, the gate stands at 2
                // and two more set() calls release it.
                if (!waitHandles[i].isReady)
                {
                    waitHandles[i].setLatch(gate);
                }
                else
                {
                    gate.countDown();
                    waitHandles[i].setLatch(gate);
                }
            }

            try
            {
                if (millisecondsTimeout == Timeout.INFINITE)
                {
                    gate.await();
                }
                else if (millisecondsTimeout == 0)
                {
                    // A zero timeout becomes a 1 ns await, in effect a poll of the current count.
                    gate.await(1, TimeUnit.NANOSECONDS);
                }
                else
                {
                    gate.await(millisecondsTimeout, TimeUnit.MILLISECONDS);
                }
            }
            catch (InterruptedException ex)
            {
                // Unlike waitOne, an interrupt here surfaces as InvalidOperationException.
                throw new InvalidOperationException(ex.getMessage());
            }

            // Success means every handle counted the gate down; on timeout false is returned and
            // no signal is cleared.
            boolean val = gate.getCount() == 0;

            if (val)
            {
                for (int i = 0; i < waitHandles.length; i++)
                {
                    // Only auto-reset handles are cleared here; manual-reset ones keep their
                    // signal.
                    waitHandles[i].autoReset();
                }
            }

            return val;
        }
        else
        {
            throw new ArgumentOutOfRangeException(EventWaitHandleStrings.decrypt(""), EventWaitHandleStrings.decrypt(""));
        }
    }

    public static int waitAny(WaitHandle[] waitHandles)
    {
        return waitAny(waitHandles, Timeout.INFINITE, true);
    }

    public static int waitAny(WaitHandle[] waitHandles, int millisecondsTimeout)
    {
        return waitAny(waitHandles, millisecondsTimeout, true);
    }

    public static int waitAny(WaitHandle[] waitHandles, TimeSpan timeout)
    {
        return waitAny(waitHandles, timeout, true);
    }

    public static int waitAny(WaitHandle[] waitHandles, TimeSpan timeout, boolean exiting)
    {
        // The TimeSpan is cast straight to int milliseconds; the int overload then checks the
        // range.
        return waitAny(waitHandles, (int)(long)timeout.getTotalMilliseconds(), exiting);
    }

    public static int waitAny(WaitHandle[] waitHandles, int millisecondsTimeout, boolean exiting)
    {
        if (waitHandles == null)
        {
            throw new ArgumentNullException(EventWaitHandleStrings.decrypt(""));
        }

        for (int i = 0; i < waitHandles.length; i++)
        {
            if (waitHandles[i] == null)
            {
                throw new ArgumentNullException(EventWaitHandleStrings.decrypt(""));
            }
        }

        if (-1 <= millisecondsTimeout && millisecondsTimeout <= Integer.MAX_VALUE)
        {
            // A count of 1: a set() on any handle holding this gate releases the wait.
            CountDownLatch gate = new CountDownLatch(1);

            for (int i = 0; i < waitHandles.length; i++)
            {
                // The first handle already signaled wins at once; handles before it have been
                // given the gate and those after it have not.
                if (waitHandles[i].isReady)
                {
                    waitHandles[i].autoReset();
                    return i;
                }

                waitHandles[i].setLatch(gate);
            }

            try
            {
                if (millisecondsTimeout == Timeout.INFINITE)
                {
                    gate.await();
                }
                else if (millisecondsTimeout == 0)
                {
                    gate.await(1, TimeUnit.NANOSECONDS);
                }
                else
                {
                    gate.await(millisecondsTimeout, TimeUnit.MILLISECONDS);
                }
            }
            catch (InterruptedException ex)
            {
                throw new InvalidOperationException(ex.getMessage());
            }

            // After waking or timing out, the handles are checked in order under each one's lock;
            // e.g. if handles 1 and 2 both fired, 1 is returned and consumed while 2 stays
            // signaled.
            for (int i = 0; i < waitHandles.length; i++)
            {
                synchronized (waitHandles[i].syncObj)
                {
                    if (!waitHandles[i].isReady)
                    {
                        continue;
                    }

                    waitHandles[i].autoReset();
                    return i;
                }
            }

            // Reached when the wait timed out with no handle signaled.
            return WaitTimeout;
        }
        else
        {
            throw new ArgumentOutOfRangeException(EventWaitHandleStrings.decrypt(""), EventWaitHandleStrings.decrypt(""));
        }
    }

    public boolean waitOne()
    {
        return waitOne(Timeout.INFINITE, false);
    }

    public boolean waitOne(int millisecondsTimeout)
    {
        return waitOne(millisecondsTimeout, false);
    }

    public boolean waitOne(TimeSpan timeout)
    {
        return waitOne(timeout, false);
    }

    public boolean waitOne(TimeSpan timeout, boolean exitContext)
    {
        long ms = (long)timeout.getTotalMilliseconds();
        if (-1 <= ms && ms <= Integer.MAX_VALUE)
        {
            return waitOne((int)ms, exitContext);
        }
        else
        {
            throw new ArgumentOutOfRangeException(EventWaitHandleStrings.decrypt(""), EventWaitHandleStrings.decrypt(""));
        }
    }

    public boolean waitOne(int millisecondsTimeout, boolean exitContext)
    {
        // Only values below -1 are rejected here.
        if (millisecondsTimeout < -1)
        {
            throw new ArgumentOutOfRangeException(EventWaitHandleStrings.decrypt(""));
        }

        synchronized (syncObj)
        {
            if (!isReady)
            {
                try
                {
                    if (millisecondsTimeout == Timeout.INFINITE)
                    {
                        // The loop re-checks the flag because a wake-up from wait() does not by
                        // itself mean the handle was set.
                        while (!isReady)
                        {
                            syncObj.wait();
                        }
                        autoReset();
                        return true;
                    }

                    // A zero timeout gets a 1 ms deadline so the loop calls wait(1) at most once;
                    // wait(0) would block with no limit.
                    long deadline = System.currentTimeMillis() + (millisecondsTimeout == 0 ? 1L : millisecondsTimeout);
                    for (long left = deadline - System.currentTimeMillis(); !isReady && left > 0; left = deadline - System.currentTimeMillis())
                    {
                        syncObj.wait(left);
                    }
                    // The result is taken before autoReset, which may clear the flag.
                    boolean ret = isReady;
                    autoReset();
                    return ret;
                }
                catch (InterruptedException e)
                {
                    throw new ThreadInterruptedException(e.getMessage());
                }
            }
            else
            {
                // A handle already signaled is consumed without waiting.
                autoReset();
                return true;
            }
        }
    }

    // In auto-reset mode (0) a consumed signal is cleared and a fresh latch is installed
    private void autoReset()
    {
        // Re-entering syncObj is allowed, since waitOne calls this while holding it.
        synchronized (syncObj)
        {
            if (eventResetMode == 0)
            {
                if (isReady)
                {
                    isReady = false;
                    setLatch(new CountDownLatch(1));
                }
            }
        }
    }

}

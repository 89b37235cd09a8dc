package com.belvovio.parser.internal.concurrency.threading;

import com.belvovio.parser.internal.core.library.runtime.interop.conversion.Group;
import com.belvovio.parser.internal.c.a.e.system.Disposable;
import com.belvovio.parser.internal.exceptions.ArgumentOutOfRangeException2;
import com.belvovio.parser.internal.exceptions.ThreadInterruptedException;

import java.util.concurrent.CountDownLatch;

/**
 * The base class for synchronization wait handles.
 */
public abstract class WaitHandleBase implements Disposable {

    /**
     * A monitor object lock.
     */
    protected final Object syncRoot = new Object();
    /**
     * Whether the wait handle is in the signaled state.
     */
    protected boolean signaled = false;
    /**
     * A wait handle holding a limited count.
     */
    protected int holdCount = 0;
    /**
     * Latch for countdown.
     */
    private CountDownLatch latch = null;
    /**
     * The infinite time-out interval.
     */
    protected static final Group infiniteTimeout = new Group(-1L);
    private boolean disposed = false;

    /**
     * Creates new instance of WaitHandleBase by setting initial latch
     * for countdown.
     */
    protected WaitHandleBase() {
        // The latch starts at count 1, so one set releases it.
        latch = new CountDownLatch(1);
    }

    /**
     * Returns latch for countdown.
     *
     * @return latch
     */
    CountDownLatch getLatch() {
        return latch;
    }

    /**
     * Sets latch for countdown.
     *
     * @param latch latch for countdown
     */
    void setLatch(CountDownLatch latch) {
        this.latch = latch;
    }

    /**
     * Closes the wait handle.
     */
    public void close() {
        dispose();
    }

    /**
     * Releases all resources that are used by the current instance
     * of the WaitHandleBase class.
     */
    @Override
    public void dispose() {
        // Only the flag changes; threads already waiting are not woken.
        disposed = true;
    }

    /**
     * Waits indefinitely for this handle to be signaled.
     *
     * @return {@code true} when signaled, {@code false}
     * if time-out interval elapsed.
     */
    public boolean waitIndefinitely() {
        // -1 means no time limit.
        return waitCore(-1, false);
    }

    /**
     * Waits for this handle to be signaled but the default
     * infinite time-out interval is overridden.
     *
     * @param milliseconds The time-out interval (in milliseconds).
     * @return {@code true} when signaled, {@code false}
     * if time-out interval elapsed.
     */
    public boolean waitTimeout(int milliseconds) {
        return waitCore(milliseconds, false);
    }

    /**
     * The core wait handle implementation.
     *
     * @param millisecondsTimeout The time-out interval in milliseconds, -1 for infinite.
     * @param interruptable       Whether the thread is interruptable.
     * @return Whether the object is in signaled state.
     */
    public boolean waitCore(int millisecondsTimeout, boolean interruptable) {
        // -1 waits without limit and 0 is raised to 1 ms; anything lower is rejected.
        if (millisecondsTimeout < -1) {
            throw (new ArgumentOutOfRangeException2("timeout"));
        }

        synchronized (syncRoot) {
            // An already signaled handle returns true without waiting.
            if (!signaled) {
                try {
                    if (millisecondsTimeout == -1) {
                        while (!signaled) {
                            syncRoot.wait();
                        }
                        resetIfUnused();
                        return true;
                    } else {
                        // a zero timeout still waits for one millisecond
                        syncRoot.wait(millisecondsTimeout == 0 ? 1 : millisecondsTimeout);
                        // The flag is read before resetIfUnused, so the caller still sees the
                        // signal it woke for. False means the timeout elapsed without a set.
                        boolean result = signaled;
                        resetIfUnused();
                        return result;
                    }
                } catch (InterruptedException e) {
                    throw (new ThreadInterruptedException(e.getMessage()));
                }
            } else {
                resetIfUnused();
                return true;
            }
        }
    }

    /**
     * With hold count 0 a successful wait uses up the signal. After one set, the first wait
     * returns true and the second blocks.
     */
    private void resetIfUnused() {
        synchronized (syncRoot) {
            // A nonzero hold count leaves the handle signaled until reset is called.
            if (holdCount == 0 && signaled) {
                signaled = false;
                // renew the latch so that it can be counted down again
                setLatch(new CountDownLatch(1));
            }
        }
    }
}

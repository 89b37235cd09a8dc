package com.belvovio.parser.internal.system.Threading;

import com.belvovio.parser.internal.core.shared.impl.lang.util2.TimeSpan;
import com.belvovio.parser.internal.core.shared.impl.lang.Exceptions.ArgumentOutOfRangeException2;
import com.belvovio.parser.internal.runtime.Disposable;

import java.util.concurrent.CountDownLatch;

/**
 * This is an extendable class which simulates thread locking and reset events.
 *
 */
public abstract class WaitHandle implements Disposable
{
    /// <summary>
    /// The lock used for the synchronization.
    /// </summary>
    protected final Object syncRoot = new Object();

    /// <summary>
    /// The signal boolean. If true, then the resource is available. Important : only reference this inside the synchronization block
    /// </summary>
    protected boolean signaled = false;

    /// <summary>
    /// Reset mode; 0 clears the signal after a successful wait.
    /// </summary>
    protected int resetMode = 0;

    /// <summary>
    /// Latch counted down when the handle is set.
    /// </summary>
    private CountDownLatch latch = null;

    /// <summary>
    /// Infinite timeout value.
    /// </summary>
    protected static final TimeSpan infiniteTimeSpan = new TimeSpan(-1L);

    /// <summary>
    /// Set once the handle has been disposed.
    /// </summary>
    private boolean disposed = false;

    /// <summary>
    /// Sets up the latch
    /// </summary>
    protected WaitHandle()
    {
        // A CountDownLatch cannot be reset, so set() counts this one down and autoReset replaces
        // it.
        this.latch = new CountDownLatch(1);
    }

    CountDownLatch getLatch()
    {
        return this.latch;
    }

    void setLatch(CountDownLatch value)
    {
        this.latch = value;
    }

    /// <summary>
    /// Closes the handle by disposing it.
    /// </summary>
    public void close()
    {
        this.dispose();
    }

    /// <summary>
    /// Release the resources held by the current instance of <see cref="WaitHandle"/>.
    /// </summary>
    @Override
    public void dispose()
    {
        this.disposed = true;
    }

    /// <summary>
    /// Blocks the current thread until the current instance receives a signal, waiting without a timeout.
    /// </summary>
    /// <returns>true if the current instance receives a signal. If the current instance is never signaled, <see cref="waitOne()"/> never returns.</returns>
    public boolean waitOne()
    {
        // -1 waits with no timeout.
        return this.waitTimeout(-1, false);
    }

    /// <summary>
    /// Blocks the current thread until the current instance receives a signal or the timeout elapses.
    /// </summary>
    /// <param name="timeoutMs">The timeout in milliseconds; -1 waits without a timeout.</param>
    /// <param name="exitContext">Ignored.</param>
    /// <returns>true if the current instance is signaled.</returns>
    public boolean waitTimeout(int timeoutMs, boolean exitContext)
    {
        // -1 means infinite. A timeout of 0 still waits 1 ms.
        if (timeoutMs < -1)
        {
            throw new ArgumentOutOfRangeException2("timeout");
        }

        // The check and the wait both happen under syncRoot, so a set() cannot slip in between
        // them unseen.
        synchronized (this.syncRoot)
        {
            int timeout = 0;

            // A signal set before the call returns at once; in mode 0, the wait consumes it.
            if (this.signaled)
            {
                // State is already signaled
                autoReset(); // Does nothing for anything other than reset mode 0.
                return true;
            }
            else
            {
                try
                {
                    if (timeoutMs == -1)
                    {
                        // Sleep forever
                        while (!this.signaled)
                        {
                            this.syncRoot.wait();
                        }
                        this.autoReset();
                        return true;
                    }
                    else
                    {
                        // A timeout of 0 waits 1 ms, since wait(0) would block forever.
                        this.syncRoot.wait(timeoutMs == 0 ? 1 : timeoutMs);
                        // Read before autoReset clears it, so a timed-out wait returns false and a
                        // signaled one returns true.
                        boolean b = this.signaled;
                        this.autoReset();
                        return b;
                    }
                }
                catch (java.lang.InterruptedException e)
                {
                    throw new ThreadInterruptedException(e.getMessage());
                }
            }
        }
    }
    

    /*
      Clears the signal and renews the latch when the reset mode is 0.
      */
    private void autoReset()
    {
        // syncRoot is reentrant, so calling this from inside waitTimeout's synchronized block is
        // allowed.
        synchronized (this.syncRoot)
        {
            if (this.resetMode == 0)
            {
                if (this.signaled)
                {
                    this.signaled = false;
                    // A fresh latch lets the next set() count down again.
                    this.setLatch(new CountDownLatch(1));
                }
            }
        }
    }
}

/*
 * Wait handles are built on a per-handle monitor plus a CountDownLatch. A handle is signalled when
 * its isReady flag is true, and syncObj guards that flag. waitOne blocks on the syncObj monitor
 * until the flag is set or the deadline passes. waitAll and waitAny create one shared latch,
 * install it on every handle through setLatch, and await that latch. A successful wait calls
 * autoReset, which clears the flag and installs a fresh latch when eventResetMode is 0. Within
 * this class, only waitAll counts a latch down, and only for handles that are already ready; any
 * later count-down is left to code that reads getLatch.
 */
package com.aspose.email.system.threading;

import com.aspose.email.internal.convert.IntPtr;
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
   * Monitor for isReady. waitOne waits on it, and waitAny and autoReset lock it before they read
   * or clear the flag.
   */
  final protected Object syncObj = new Object();

  final protected static IntPtr InvalidHandle = new IntPtr(-1L);

  /**
   * Value 258, which waitAny returns when no handle is ready after the wait.
   */
  final public static int WaitTimeout = 0x102;

  /**
   * Signalled state. autoReset clears it, and only when eventResetMode is 0.
   */
  protected boolean isReady = false;

  /**
   * Zero selects auto-reset behaviour in autoReset; any other value leaves the flag set after a
   * wait.
   */
  protected int eventResetMode = 0;

  private boolean disposed = false;

  /**
   * Starts with a count of 1. waitAll and waitAny replace it with their shared latch, and
   * autoReset replaces it with a fresh one.
   */
  private CountDownLatch latch = null;

  protected WaitHandle()
  {
    this.latch = new CountDownLatch(1);
  }

  CountDownLatch getLatch()
  {
    return this.latch;
  }

  /**
   * No lock is taken here, so waitAll and waitAny swap latches without holding syncObj.
   */
  void setLatch(CountDownLatch latch)
  {
    this.latch = latch;
  }

  public void close()
  {
    this.dispose();
  }

  @Override
  public void dispose()
  {
    this.disposed = true;
  }

  /**
   * Signals one WaitHandle and waits on another.
   */
  public static boolean signalAndWait(WaitHandle toSignal, WaitHandle toWaitOn)
  {
    return WaitHandle.signalAndWait(toSignal, toWaitOn, -1, false);
  }

  /**
   * Signals one WaitHandle and waits on another.
   */
  public static boolean signalAndWait(WaitHandle toSignal, WaitHandle toWaitOn, TimeSpan timeout, boolean exitContext)
  {
    // Fractional milliseconds are dropped by the long cast; the result must lie between -1
    // (infinite) and Integer.MAX_VALUE before it is narrowed to int.
    long interval = (long) timeout.getTotalMilliseconds();

    if (-1 <= interval && Integer.MAX_VALUE >= interval)
    {
      return WaitHandle.signalAndWait(toSignal, toWaitOn, (int) interval, exitContext);
    }
    else
    {
      throw new ArgumentOutOfRangeException(StringDecryptor.decryptString(""), StringDecryptor.decryptString(""));
    }
  }

  /**
   * Signals one WaitHandle and waits on another.
   */
  public static boolean signalAndWait(WaitHandle toSignal, WaitHandle toWaitOn, int millisecondsTimeout, boolean exitContext)
  {
    if (toSignal == null)
    {
      throw new ArgumentNullException(StringDecryptor.decryptString(""));
    }

    if (toWaitOn == null)
    {
      throw new ArgumentNullException(StringDecryptor.decryptString(""));
    }

    // Zero is accepted, as is -1, which means wait without limit.
    if (-1 > millisecondsTimeout)
    {
      throw new ArgumentOutOfRangeException(StringDecryptor.decryptString(""), StringDecryptor.decryptString(""));
    }

    ((EventWaitHandle) toSignal).set();

    return toWaitOn.waitOne(millisecondsTimeout, exitContext);
  }

  /**
   * Waits on every WaitHandle.
   */
  public static boolean waitAll(WaitHandle[] waitHandles)
  {
    return WaitHandle.waitAll(waitHandles, -1, true);
  }

  /**
   * Waits on every WaitHandle.
   */
  public static boolean waitAll(WaitHandle[] waitHandles, int millisecondsTimeout)
  {
    return WaitHandle.waitAll(waitHandles, millisecondsTimeout, true);
  }

  /**
   * Waits on every WaitHandle.
   */
  public static boolean waitAll(WaitHandle[] waitHandles, TimeSpan timeout)
  {
    return WaitHandle.waitAll(waitHandles, timeout, true);
  }

  /**
   * Waits on every WaitHandle.
   */
  public static boolean waitAll(WaitHandle[] waitHandles, TimeSpan timeout, boolean exitContext)
  {
    long interval = (long) timeout.getTotalMilliseconds();

    if (-1 <= interval && Integer.MAX_VALUE >= interval)
    {
      return WaitHandle.waitAll(waitHandles, (int) interval, exitContext);
    }
    else
    {
      throw new ArgumentOutOfRangeException(StringDecryptor.decryptString(""), StringDecryptor.decryptString(""));
    }
  }

  /**
   * Waits on every WaitHandle.
   */
  public static boolean waitAll(WaitHandle[] waitHandles, int millisecondsTimeout, boolean exitContext)
  {
    if (waitHandles == null)
    {
      throw new ArgumentNullException(StringDecryptor.decryptString(""));
    }

    // All nulls are rejected before any latch is installed, so a bad array leaves every handle
    // untouched.
    for (int i = 0; i < waitHandles.length; i++)
    {
      if (waitHandles[i] == null)
      {
        throw new ArgumentNullException(StringDecryptor.decryptString(""));
      }
    }

    if (-1 <= millisecondsTimeout && Integer.MAX_VALUE >= millisecondsTimeout)
    {
      // One count per handle. For example, with three handles of which one is already ready, the
      // count drops to 2 and two more count-downs are needed.
      CountDownLatch latch = new CountDownLatch(waitHandles.length);

      for (int i = 0; i < waitHandles.length; i++)
      {
        if (!waitHandles[i].isReady)
        {
          waitHandles[i].setLatch(latch);
        }
        else
        {
          latch.countDown();
          waitHandles[i].setLatch(latch);
        }
      }

      try
      {
        if (millisecondsTimeout == -1)
        {
          latch.await();
        }
        else if (millisecondsTimeout == 0)
        {
          // A zero timeout still polls for 1 nanosecond instead of returning without calling
          // await.
          latch.await(1, TimeUnit.NANOSECONDS);
        }
        else
        {
          latch.await(millisecondsTimeout, TimeUnit.MILLISECONDS);
        }
      }
      catch (InterruptedException e)
      {
        // Interruption surfaces as InvalidOperationException here, unlike waitOne, which throws
        // ThreadInterruptedException.
        throw new InvalidOperationException(e.getMessage());
      }

      // Success depends on the latch reaching zero, not on the handles' flags, so a timeout leaves
      // every flag as it was.
      boolean result = (latch.getCount() == 0);

      if (result)
      {
        for (int i = 0; i < waitHandles.length; i++)
        {
          // Each handle is reset only when all of them were signalled; a partial success resets
          // none.
          waitHandles[i].autoReset();
        }
      }

      return result;
    }
    else
    {
      throw new ArgumentOutOfRangeException(StringDecryptor.decryptString(""), StringDecryptor.decryptString(""));
    }
  }

  /**
   * Waits on any WaitHandle.
   */
  public static int waitAny(WaitHandle[] waitHandles)
  {
    return WaitHandle.waitAny(waitHandles, -1, true);
  }

  /**
   * Waits on any WaitHandle.
   */
  public static int waitAny(WaitHandle[] waitHandles, int millisecondsTimeout)
  {
    return WaitHandle.waitAny(waitHandles, millisecondsTimeout, true);
  }

  /**
   * Waits on any WaitHandle.
   */
  public static int waitAny(WaitHandle[] waitHandles, TimeSpan timeout)
  {
    return WaitHandle.waitAny(waitHandles, timeout, true);
  }

  /**
   * Waits on any WaitHandle.
   */
  public static int waitAny(WaitHandle[] waitHandles, TimeSpan timeout, boolean exitContext)
  {
    // The timeout is narrowed to int here without its own range check; validation happens in the
    // int overload.
    return WaitHandle.waitAny(waitHandles, (int) (long) timeout.getTotalMilliseconds(), exitContext);
  }

  /**
   * Waits on any WaitHandle.
   */
  public static int waitAny(WaitHandle[] waitHandles, int millisecondsTimeout, boolean exitContext)
  {
    if (waitHandles == null)
    {
      throw new ArgumentNullException(StringDecryptor.decryptString(""));
    }

    for (int i = 0; i < waitHandles.length; i++)
    {
      if (waitHandles[i] == null)
      {
        throw new ArgumentNullException(StringDecryptor.decryptString(""));
      }
    }

    if (-1 <= millisecondsTimeout && Integer.MAX_VALUE >= millisecondsTimeout)
    {
      // A single count, so one count-down on any handle's latch releases the waiter.
      CountDownLatch latch = new CountDownLatch(1);

      for (int i = 0; i < waitHandles.length; i++)
      {
        // The first ready handle in array order wins, and its index is returned before later
        // handles get the shared latch.
        if (waitHandles[i].isReady)
        {
          waitHandles[i].autoReset();
          return i;
        }
        else
        {
          waitHandles[i].setLatch(latch);
        }
      }

      try
      {
        if (millisecondsTimeout == -1)
        {
          latch.await();
        }
        else if (millisecondsTimeout == 0)
        {
          latch.await(1, TimeUnit.NANOSECONDS);
        }
        else
        {
          latch.await(millisecondsTimeout, TimeUnit.MILLISECONDS);
        }
      }
      catch (InterruptedException e)
      {
        throw new InvalidOperationException(e.getMessage());
      }

      // After the wait, the handles are rescanned under each monitor; the lowest ready index is
      // reset and returned, whether the wait ended by count-down or by timeout.
      for (int i = 0; i < waitHandles.length; i++)
      {
        synchronized (waitHandles[i].syncObj)
        {
          if (waitHandles[i].isReady)
          {
            waitHandles[i].autoReset();
            return i;
          }
        }
      }

      // An empty array also reaches this line after the wait, since no index can be returned.
      return WaitHandle.WaitTimeout;
    }
    else
    {
      throw new ArgumentOutOfRangeException(StringDecryptor.decryptString(""), StringDecryptor.decryptString(""));
    }
  }

  /**
   * Waits on single WaitHandle.
   */
  public boolean waitOne()
  {
    return this.waitOne(-1, false);
  }

  /**
   * Waits on single WaitHandle.
   */
  public boolean waitOne(int millisecondsTimeout)
  {
    return this.waitOne(millisecondsTimeout, false);
  }

  /**
   * Waits on single WaitHandle.
   */
  public boolean waitOne(TimeSpan timeout)
  {
    return this.waitOne(timeout, false);
  }

  /**
   * Waits on single WaitHandle.
   */
  public boolean waitOne(TimeSpan timeout, boolean exitContext)
  {
    long interval = (long) timeout.getTotalMilliseconds();

    if (-1 <= interval && Integer.MAX_VALUE >= interval)
    {
      return this.waitOne((int) interval, exitContext);
    }
    else
    {
      throw new ArgumentOutOfRangeException(StringDecryptor.decryptString(""), StringDecryptor.decryptString(""));
    }
  }

  /**
   * Waits on single WaitHandle.
   */
  public boolean waitOne(int millisecondsTimeout, boolean exitContext)
  {
    if (millisecondsTimeout < -1)
    {
      throw new ArgumentOutOfRangeException(StringDecryptor.decryptString(""));
    }

    synchronized (this.syncObj)
    {
      if (!this.isReady)
      {
        try
        {
          if (millisecondsTimeout == -1)
          {
            // The loop re-checks the flag because wait can return without a notify.
            while (!this.isReady)
            {
              this.syncObj.wait();
            }
            this.autoReset();
            return true;
          }
          else
          {
            // A zero timeout becomes 1 ms. For example, with now = 1000 and a timeout of 0, the
            // deadline is 1001, so the thread waits at most about 1 ms.
            final long deadline = System.currentTimeMillis() + ((millisecondsTimeout == 0) ? 1 : millisecondsTimeout);
            // The remaining time is recomputed after each wakeup, so a spurious wakeup never
            // extends the total wait past the deadline.
            for (long left = deadline - System.currentTimeMillis(); !this.isReady && left > 0; left = deadline - System.currentTimeMillis())
            {
              this.syncObj.wait(left);
            }
            // The flag is read before autoReset clears it; on timeout it is false and autoReset
            // changes nothing.
            boolean result = this.isReady;
            this.autoReset();
            return result;
          }
        }
        catch (InterruptedException e)
        {
          throw new ThreadInterruptedException(e.getMessage());
        }
      }
      else
      {
        // An already-signalled handle returns at once, and under auto-reset the next waiter will
        // block.
        this.autoReset();
        return true;
      }
    }
  }

  // Clears the signal and installs a fresh latch when the reset mode is 0 (auto reset).
  private void autoReset()
  {
    synchronized (this.syncObj)
    {
      if (this.eventResetMode == 0 && this.isReady)
      {
        this.isReady = false;
        this.setLatch(new CountDownLatch(1));
      }
    }
  }
}

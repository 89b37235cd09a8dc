package com.aspose.slides.p6a2feef8.pbdb106a0.threading;

import com.aspose.slides.p6a2feef8.convert.ApplicationException;
import com.aspose.slides.p6a2feef8.convert.ArgumentNullException3;
import com.aspose.slides.p6a2feef8.convert.ArgumentOutOfRangeException;
import com.aspose.slides.p6a2feef8.convert.DeepCloneable2;
import com.aspose.slides.p6a2feef8.convert.Identifier;
import com.aspose.slides.platform.convert.TimeSpan;
import com.aspose.slides.platform.convert.runtime.reliability.ReliabilityContract;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * <summary>Base class for objects that threads can wait on until they are signaled.</summary>
 */
public abstract class WaitHandle implements DeepCloneable2
{
	/**
	 * Monitor that guards signaled and refCount. Waiters block on it and set() wakes them all
	 * through it, so any read or write of those two fields must hold this lock.
	 */
	protected final Object lockObject = new Object();

	/**
	 * True while the handle is set. release() clears it when a wait consumes the signal, but only
	 * while refCount is 0.
	 */
	protected boolean signaled = false;

	/**
	 * While this is nonzero, release() leaves the handle signaled, so every later waiter passes
	 * straight through.
	 */
	protected int refCount = 0;

	/**
	 * Each handle has its own latch with a count of 1 until set() counts it down. waitAll and
	 * waitAny swap in a shared latch so that one await covers several handles. A count of 0 means
	 * the handle was signaled after that latch was installed.
	 */
	private CountDownLatch latch = null;

	/**
	 * Identifier holding -1, the same value the wait methods take as an infinite timeout.
	 */
	protected static final Identifier infinite = new Identifier(-1L);

	private Identifier handle;

	/**
	 * waitAnyMsTimeout returns this when no handle was signaled in time. It can be told apart from
	 * an index only when the array holds at most 258 handles.
	 */
	public static final int waitTimeout = 258;

	private boolean disposed = false;

	CountDownLatch getLatch()
	{
		return latch;
	}

	void setLatch(CountDownLatch value)
	{
		this.latch = value;
	}

	/**
	 * Every handle starts with a private latch of count 1, whatever signaled flag a subclass sets
	 * afterwards.
	 */
	protected WaitHandle()
	{
		this.latch = new CountDownLatch(1);
	}

	/**
	* <summary>Closes the associated <see cref="T:System.Threading.WaitHandle" />.</summary>
	*/
	public void close()
	{
		dispose();
	}

	/**
	 * This only marks the handle disposed. Waiters are not woken and the latch is left as it is.
	 */
	@Override
	public void dispose()
	{
		disposed = true;
	}

	/**
	* <summary>Signals one <see cref="T:System.Threading.WaitHandle" /> and waits on another.</summary>
	* <returns>true if the wait on <paramref name="toWaitOn" /> succeeded; otherwise, false.</returns>
	* <param name="toSignal">The <see cref="T:System.Threading.WaitHandle" /> to signal.</param>
	* <param name="toWaitOn">The <see cref="T:System.Threading.WaitHandle" /> to wait on.</param>
	* <exception cref="T:System.ThreadInterruptedException">The wait on the <see cref="T:System.Threading.WaitHandle" /> was canceled.</exception>
	*/
	public static boolean signalAndWait(WaitHandle toSignal, WaitHandle toWaitOn)
	{
		return signalAndWaitMs(toSignal, toWaitOn, -1, false);
	}

	public static boolean signalAndWaitTimeSpan(WaitHandle toSignal, WaitHandle toWaitOn, TimeSpan timeout, boolean exitContext)
	{
		// The TimeSpan is truncated to whole milliseconds, so 1.9 ms becomes 1. The accepted range
		// is -1 to Int32.MaxValue.
		long num = (long) timeout.getTotalMilliseconds();
		if (-1L <= num && 2147483647L >= num)
		{
			return signalAndWaitMs(toSignal, toWaitOn, (int) num, exitContext);
		}
		throw new ArgumentOutOfRangeException("timeout", "Number must be either non-negative and less than or equal to Int32.MaxValue or -1.");
	}

	/**
	 * toSignal is cast to ManualResetEvent, so any other subclass fails with ClassCastException.
	 * The arguments are validated before the signal, so a bad argument never leaves toSignal set.
	 */
	public static boolean signalAndWaitMs(WaitHandle toSignal, WaitHandle toWaitOn, int millisecondsTimeout, boolean exitContext)
	{		
		if (toSignal == null)
		{
			throw new ArgumentNullException3("toSignal");
		}

		if (toWaitOn == null)
		{
			throw new ArgumentNullException3("toWaitOn");
		}

		// Only the lower bound needs checking because an int cannot exceed Int32.MaxValue. -1
		// waits indefinitely.
		if (-1 > millisecondsTimeout)
		{
			throw new ArgumentOutOfRangeException("millisecondsTimeout", "Number must be either non-negative and less than or equal to Int32.MaxValue or -1.");
		}

		((ManualResetEvent)toSignal).set();
		return toWaitOn.waitOneMsTimeout(millisecondsTimeout, exitContext);
	}



	/**
	* <summary>Waits for all of the elements in the specified array to receive a signal.</summary>
	* <returns>true when every element in <paramref name="waitHandles" /> has been set.</returns>
	* <param name="waitHandles">An array of type <see cref="T:System.Threading.WaitHandle" /> containing the objects for which the current instance will wait. This array cannot contain duplicate handles.</param>
	* <exception cref="T:System.ArgumentNullException">
	* <paramref name="waitHandles" /> is null.
	* <paragraph>-or-</paragraph>An element of waitHandles is null.</exception>
	*/
	public static boolean waitAll(WaitHandle[] waitHandles)
	{
		return waitAllMsTimeout(waitHandles, -1, true);
	}

	/**
	* <summary>Waits for all of the elements in the specified array to receive a signal, using a <see cref="T:System.TimeSpan" /> to measure the time interval.</summary>
	* <returns>true if every element in <paramref name="waitHandles" /> has been set; otherwise, false.</returns>
	* <param name="waitHandles">An array of type <see cref="T:System.Threading.WaitHandle" /> containing the objects for which the current instance will wait. This array cannot contain duplicate handles.</param>
	* <param name="timeout">A <see cref="T:System.TimeSpan" /> that represents the number of milliseconds to wait, or represents -1 milliseconds to wait indefinitely.</param>
	* <exception cref="T:System.ArgumentOutOfRangeException">
	* <paramref name="timeout" /> represents a negative number other than -1 milliseconds, which represents an infinite time-out, or it is greater than <see cref=" F:System.Int32.MaxValue" /> milliseconds.</exception>
	* <exception cref="T:System.ArgumentNullException">
	* <paramref name="waitHandles" /> is null.
	* <paragraph>-or-</paragraph>An element of waitHandles is null.</exception>
	*/
	public static boolean waitAllTimeSpan(WaitHandle[] waitHandles, TimeSpan timeout)
	{
		return waitAllTimeSpanTimeout(waitHandles, timeout, true);
	}

	public static boolean waitAllTimeSpanTimeout(WaitHandle[] waitHandles, TimeSpan timeout, boolean exitContext)
	{
		long num = (long) timeout.getTotalMilliseconds();
		if (-1L <= num && 2147483647L >= num)
		{
			return waitAllMsTimeout(waitHandles, (int) num, exitContext);
		}
		throw new ArgumentOutOfRangeException("timeout", "Number must be either non-negative and less than or equal to Int32.MaxValue or -1.");
	}

	/**
	* <summary>Waits for all of the elements in the specified array to receive a signal, using a 32-bit signed integer that measures the time interval in milliseconds.</summary>
	* <returns>true when every element in <paramref name="waitHandles" /> has been set; otherwise, false.</returns>
	* <param name="waitHandles">An array of type <see cref="T:System.Threading.WaitHandle" /> containing the objects for which the current instance will wait. This array cannot contain duplicate handles.</param>
	* <param name="millisecondsTimeout">The number of milliseconds to wait, or <see cref="F:System.Threading.Timeout.Infinite" /> (-1) to wait indefinitely.</param>
	* <exception cref="T:System.ArgumentOutOfRangeException">
	* <paramref name="millisecondsTimeout" /> represents a negative number other than -1, which is the only negative number that is interpreted as specifying an infinite time-out.</exception>
	* <exception cref="T:System.ArgumentNullException">
	* <paramref name="waitHandles" /> is null.
	* <paragraph>-or-</paragraph>An element of waitHandles is null.</exception>
	*/
	public static boolean waitAllMs(WaitHandle[] waitHandles, int millisecondsTimeout)
	{
		return waitAllMsTimeout(waitHandles, millisecondsTimeout, true);
	}



	public static boolean waitAllMsTimeout(WaitHandle[] waitHandles, int millisecondsTimeout, boolean exitContext)
	{		
		if (waitHandles == null)
		{
			throw new ArgumentNullException3("waitHandles");
		}

		// Every element is null-checked before any latch is swapped. A null element therefore
		// throws without altering the other handles.
		for (int i = 0; i < waitHandles.length; i++)
		{
			if (waitHandles[i] == null)
			{
				throw new ArgumentNullException3("waitHandle");
			}			
		}

		// The upper bound always holds for an int, so only values below -1 reach the exception.
		if (-1L <= millisecondsTimeout && 2147483647L >= millisecondsTimeout)
		{
			// The shared latch gets one count per handle. Example: with 3 handles, one of them
			// already set, the latch starts at 3. The loop counts it down once, and await then
			// waits for the other two set() calls.
			CountDownLatch latch = new CountDownLatch(waitHandles.length);
			for (int i = 0; i < waitHandles.length; i++)
			{
				// An unset flag means this handle is not yet signaled. Otherwise it was already
				// set, so its share of the shared latch is counted down here before the latch is
				// installed.
				if (!waitHandles[i].signaled)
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
					// A timeout of 0 acts as a poll: the 1 ns await returns almost at once.
					latch.await(1L, TimeUnit.NANOSECONDS);
				}
				else
				{
					latch.await(millisecondsTimeout, TimeUnit.MILLISECONDS);
				}
			}
			catch (InterruptedException ex)
			{
				// An interrupt is reported as ApplicationException carrying the original message.
				throw new ApplicationException(ex.getMessage());
			}
			// Success only when every handle counted down. On timeout the handles keep their
			// signals and the shared latch.
			boolean ret = latch.getCount() == 0;
			if (ret)
			{
				for (int i = 0; i < waitHandles.length; i++)
				{
					// Consumes each signal (unless refCount is nonzero) and gives the handle back
					// a fresh single-count latch.
					waitHandles[i].release();
				}
			}
			return ret;
		}
		throw new ArgumentOutOfRangeException("timeout", "Number must be either non-negative and less than or equal to Int32.MaxValue or -1.");			
	}

	/**
	* <summary>Waits for any of the elements in the specified array to receive a signal.</summary>
	* <returns>The array index of the object that satisfied the wait.</returns>
	* <param name="waitHandles">An array of type <see cref="T:System.Threading.WaitHandle" /> containing the objects for which the current instance will wait. This array cannot contain duplicate handles.</param>
	* <exception cref="T:System.ArgumentNullException">
	* <paramref name="waitHandles" /> is null.
	* <paragraph>-or-</paragraph>An element of waitHandles is null.</exception>
	*/
	@ReliabilityContract(consistency = 3, failure = 1)
	public static int waitAny(WaitHandle[] waitHandles)
	{
		return waitAnyMsTimeout(waitHandles, -1, true);
	}

	/**
	* <summary>Waits for any of the elements in the specified array to receive a signal, using a <see cref="T:System.TimeSpan" /> to measure the time interval.</summary>
	* <returns>The array index of the object that satisfied the wait.</returns>
	* <param name="waitHandles">An array of type <see cref="T:System.Threading.WaitHandle" /> containing the objects for which the current instance will wait. This array cannot contain duplicate handles.</param>
	* <param name="timeout">A <see cref="T:System.TimeSpan" /> that represents the number of milliseconds to wait, or represents -1 milliseconds to wait indefinitely.</param>
	* <exception cref="T:System.ArgumentNullException">
	* <paramref name="waitHandles" /> is null.
	* <paragraph>-or-</paragraph>An element of waitHandles is null.</exception>
	* <exception cref="T:System.ArgumentOutOfRangeException">
	* <paramref name="timeout" /> represents a number less than -1 milliseconds.  (zero is allowed).</exception>
	*/
	@ReliabilityContract(consistency = 3, failure = 1)
	public static int waitAnyTimeSpan(WaitHandle[] waitHandles, TimeSpan timeout)
	{
		return waitAnyTimeSpanTimeout(waitHandles, timeout, true);
	}

	@ReliabilityContract(consistency = 3, failure = 1)
	public static int waitAnyTimeSpanTimeout(WaitHandle[] waitHandles, TimeSpan timeout, boolean exitContext)
	{
		// The TimeSpan is truncated to whole milliseconds and narrowed to int. Range checking is
		// left to waitAnyMsTimeout.
		return waitAnyMsTimeout(waitHandles, (int) (long) timeout.getTotalMilliseconds(), exitContext);
	}

	/**
	* <summary>Waits for any one of the elements in the specified array to receive a signal, using a 32-bit signed integer to measure the time interval.</summary>
	* <returns>The array index of the <paramref name="waitHandles" /> parameter that satisfied the wait, or <see cref="F:System.Threading.WaitHandle.waitTimeout" /> if a wait operation timed out before any of the wait handles in <paramref name="waitHandles" /> were signaled.</returns>
	* <param name="waitHandles">An array of type <see cref="T:System.Threading.WaitHandle" /> containing the objects for which the current instance will wait. This array cannot contain duplicate handles.</param>
	* <param name="millisecondsTimeout">The number of milliseconds to wait, or <see cref="F:System.Threading.Timeout.Infinite" /> (-1) to wait indefinitely.</param>
	* <exception cref="T:System.ArgumentOutOfRangeException">
	* <paramref name="millisecondsTimeout" /> represents a number less than -1 (where  -1 is the only negative number that is interpreted as specifying an infinite time-out).</exception>
	* <exception cref="T:System.ArgumentNullException">
	* <paramref name="waitHandles" /> is null.
	* <paragraph>-or-</paragraph>An element of waitHandles is null.</exception>
	*/
	@ReliabilityContract(consistency = 3, failure = 1)
	public static int waitAnyMs(WaitHandle[] waitHandles, int millisecondsTimeout)
	{
		return waitAnyMsTimeout(waitHandles, millisecondsTimeout, true);
	}

	@ReliabilityContract(consistency = 3, failure = 1)
	public static int waitAnyMsTimeout(WaitHandle[] waitHandles, int millisecondsTimeout, boolean exitContext)
	{

		if (waitHandles == null)
		{
			throw new ArgumentNullException3("waitHandles");
		}

		for (int i = 0; i < waitHandles.length; i++)
		{
			if (waitHandles[i] == null)
			{
				throw new ArgumentNullException3("waitHandle");
			}			
		}

		if (-1L <= millisecondsTimeout && 2147483647L >= millisecondsTimeout)
		{	
			// A single-count latch shared by all handles, so the first set() on any of them ends
			// the await.
			CountDownLatch latch = new CountDownLatch(1);
			for (int i = 0; i < waitHandles.length; i++)
			{
				// A handle already signaled wins at once, scanning in array
				// order. Handles before it keep the shared latch.
				if (waitHandles[i].signaled)
				{
					waitHandles[i].release();
					return i;
				}
				waitHandles[i].setLatch(latch);
			}										

			try
			{
				if (millisecondsTimeout == -1)
				{			
					latch.await();				
				}
				else if (millisecondsTimeout == 0)
				{			
					latch.await(1L, TimeUnit.NANOSECONDS);
				}
				else
				{
					latch.await(millisecondsTimeout, TimeUnit.MILLISECONDS);
				}
			}
			catch (InterruptedException ex)
			{
				throw new ApplicationException(ex.getMessage());
			}
			// After waking, the lowest-index handle whose flag is set is chosen, checked under
			// that handle's lock. If several were set, only that one is consumed.
			int index = 0;
			for (; index < waitHandles.length; index++)
			{
				synchronized (waitHandles[index].lockObject)
				{
					if (waitHandles[index].signaled)
					{
						waitHandles[index].release();
						return index;
					}
				}
			}
			return waitTimeout;
		}
		throw new ArgumentOutOfRangeException("timeout", "Number must be either non-negative and less than or equal to Int32.MaxValue or -1.");
	}

	/**
	* <summary>Blocks the current thread until the current <see cref="T:System.Threading.WaitHandle" /> receives a signal.</summary>
	* <returns>true if the current instance receives a signal. If the current instance is never signaled, <see cref="M:System.Threading.WaitHandle.WaitOne" /> never returns.</returns>
	*/
	public boolean waitOne()
	{
		return waitOneMsTimeout(-1, false);
	}

	/**
	* <summary>Blocks the current thread until the current <see cref="T:System.Threading.WaitHandle" /> receives a signal, using a <see cref="T:System.TimeSpan" /> to measure the time interval.</summary>
	* <returns>true if the current instance receives a signal; otherwise, false.</returns>
	* <param name="timeout">A <see cref="T:System.TimeSpan" /> that represents the number of milliseconds to wait, or represents -1 milliseconds to wait indefinitely.</param>
	* <exception cref="T:System.ArgumentOutOfRangeException">
	* <paramref name="timeout" /> represents a number less than -1 milliseconds,  which is the only negative number that is interpreted as specifying an infinite time-out, or <paramref name="timeout" /> is greater than <see cref="F:System.Int32.MaxValue" /> milliseconds.</exception>
	*/
	public boolean waitOneTimeSpan(TimeSpan timeout)
	{
		return waitOneTimeSpanTimeout(timeout, false);
	}

	public boolean waitOneTimeSpanTimeout(TimeSpan timeout, boolean exitContext)
	{
		long num = (long) timeout.getTotalMilliseconds();
		if (-1L <= num && 2147483647L >= num)
		{
			return waitOneMsTimeout((int) num, exitContext);
		}
		throw new ArgumentOutOfRangeException("timeout", "Number must be either non-negative and less than or equal to Int32.MaxValue or -1.");
	}


	/**
	* <summary>Blocks the current thread until the current <see cref="T:System.Threading.WaitHandle" /> receives a signal, using a 32-bit signed integer to measure the time interval.</summary>
	* <returns>true if the current instance receives a signal; otherwise, false.</returns>
	* <param name="millisecondsTimeout">The number of milliseconds to wait, or <see cref="F:System.Threading.Timeout.Infinite" /> (-1) to wait indefinitely.</param>
	* <exception cref="T:System.ArgumentOutOfRangeException">
	* <paramref name="millisecondsTimeout" /> is a negative number other than -1, which represents an infinite time-out.</exception>
	*/
	public boolean waitOneMs(int millisecondsTimeout)
	{
		return waitOneMsTimeout(millisecondsTimeout, false);
	}

	public boolean waitOneMsTimeout(int millisecondsTimeout, boolean exitContext)
	{		
		// -1 waits indefinitely, 0 polls, and a positive value is a timeout in milliseconds.
		// Anything below -1 is rejected.
		if (millisecondsTimeout < -1)
		{
			throw new ArgumentOutOfRangeException("timeout");
		}

		if (millisecondsTimeout == -1)
		{				
			synchronized (lockObject) 
			{						
				// The loop re-checks the flag after each wake-up, covering spurious wake-ups and a
				// reset() that lands between notifyAll and reacquiring the lock.
				while (!signaled)
				{
					try 
					{
						lockObject.wait();
					} 
					catch (InterruptedException e) 
					{
						throw new ThreadInterruptedException(e.getMessage());
					}	
				}					
			}
			// The signal is consumed after leaving the monitor. release() takes the lock again
			// itself.
			release();
			return true;
		}
		else
		{
			synchronized (lockObject) 
			{
				if (!signaled)
				{
					try 
					{
						if (millisecondsTimeout == 0)
						{						
							// wait(0) would block until notified, so a one-nanosecond timeout is
							// passed to make 0 mean a short poll.
							lockObject.wait(0L, 1);
						}
						else
						{
							lockObject.wait((long)millisecondsTimeout);	
						}
						boolean ret = signaled;
						release();
						return ret;
					} 
					catch (InterruptedException e) 
					{
						throw new ThreadInterruptedException(e.getMessage());
					}
				}
			}
			release();
			return true;
		}
	}

	/**
	 * Consumes the signal only when refCount is 0. It also installs a new single-count latch so
	 * the next waitAll or waitAny sees the handle as unsignaled.
	 */
	private void release()
	{
		synchronized(lockObject)
		{
			if ((refCount == 0) && signaled)
			{
				signaled = false;
				setLatch(new CountDownLatch(1));
			}
		}
	}
}

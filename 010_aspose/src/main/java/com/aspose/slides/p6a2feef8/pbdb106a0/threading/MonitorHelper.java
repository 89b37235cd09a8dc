/*
 * Static wrappers over Object wait and notify that reject a null target with
 * ArgumentNullException3. They turn InterruptedException into ThreadInterruptedException and,
 * where they catch it, IllegalMonitorStateException into MonitorStateException. The timed awaits,
 * signalSync and signalAllSync take obj's monitor themselves; await and signal do not.
 */
package com.aspose.slides.p6a2feef8.pbdb106a0.threading;

import com.aspose.slides.p6a2feef8.convert.ColorValue;

public class MonitorHelper
{
	/**
	 * Does not synchronize on obj, so the caller must already hold obj's monitor; an
	 * IllegalMonitorStateException from wait is not caught here and reaches the caller unchanged.
	 */
	public static void await(Object obj)
	{
		if (obj == null)
		{
			throw new com.aspose.slides.p6a2feef8.convert.ArgumentNullException3("obj");
		}
		try
		{
			obj.wait();
		}
		catch (InterruptedException e)
		{
			throw new ThreadInterruptedException(e.getMessage());
		}
	}

	/**
	 * Same precondition as await: without obj's monitor, notify throws
	 * IllegalMonitorStateException, which is not translated here.
	 */
	public static void signal(Object obj)
	{
		if (obj == null)
		{
			throw new com.aspose.slides.p6a2feef8.convert.ArgumentNullException3("obj");
		}
		obj.notify();
	}

	public static void signalSync(Object obj)
	{
		if (obj == null)
		{
			throw new com.aspose.slides.p6a2feef8.convert.ArgumentNullException3("obj");
		}
		try
		{
			synchronized (obj)
			{
				obj.notify();
			}
		}
		catch (IllegalMonitorStateException e)
		{
			throw new MonitorStateException(e.getMessage());
		}
	}

	public static void signalAllSync(Object obj)
	{
		if (obj == null)
		{
			throw new com.aspose.slides.p6a2feef8.convert.ArgumentNullException3("obj");
		}
		try
		{
			synchronized (obj)
			{
				obj.notifyAll();
			}
		}
		catch (IllegalMonitorStateException e)
		{
			throw new MonitorStateException(e.getMessage());
		}
	}

	public static boolean awaitDefault(Object obj)
	{
		return awaitInternal(obj, -1, false);
	}

	public static boolean awaitTimeout(Object obj, int timeout)
	{
		return awaitInternal(obj, timeout, false);
	}

	public static boolean awaitTimeoutLong(Object obj, ColorValue timeout)
	{
		// Fractional milliseconds are dropped by the cast (1500.7 becomes 1500), and the range
		// check of -1 to Integer.MAX_VALUE makes the later int cast keep the value exactly.
		long msec = (long) timeout.getMilliseconds();
		if (msec < -1 || msec > 2147483647)
		{
			throw new com.aspose.slides.p6a2feef8.convert.ArgumentOutOfRangeException("timeout");
		}
		return awaitInternal(obj, (int) msec, false);
	}

	/**
	 * Returns true whenever it returns normally, so callers cannot tell a notify from an elapsed
	 * timeout.
	 */
	public static boolean awaitInternal(Object obj, int timeout, boolean lockTaken)
	{
		if (obj == null)
		{
			throw new com.aspose.slides.p6a2feef8.convert.ArgumentNullException3("obj");
		}
		if (timeout < -1)
		{
			throw new com.aspose.slides.p6a2feef8.convert.ArgumentOutOfRangeException("timeout");
		}
		try
		{
			synchronized (obj)
			{
				// -1 waits without a limit; 0 must not, since wait(0) would block forever
				if (timeout == -1)
				{
					obj.wait();
				}
				else if (timeout == 0)
				{
					obj.wait(0, 1);
				}
				else
				{
					// A timeout of 250 becomes wait(250, 1), adding one nanosecond to the
					// requested milliseconds.
					obj.wait(timeout, 1);
				}
			}
		}
		catch (InterruptedException e)
		{
			throw new ThreadInterruptedException(e.getMessage());
		}
		catch (IllegalMonitorStateException e)
		{
			throw new MonitorStateException(e.getMessage());
		}
		return true;
	}

	public static boolean awaitInternalLong(Object obj, ColorValue timeout, boolean lockTaken)
	{
		long msec = (long) timeout.getMilliseconds();
		if (msec < -1 || msec > 2147483647)
		{
			throw new com.aspose.slides.p6a2feef8.convert.ArgumentOutOfRangeException("timeout");
		}
		return awaitInternal(obj, (int) msec, lockTaken);
	}
}

package com.aspose.email.system.threading;

import com.aspose.email.internal.threading.Timeout;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.SynchronizationLockException;
import com.aspose.email.system.exceptions.ThreadInterruptedException;

import java.util.Hashtable;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

/**
Monitor - provides static methods to lock on and signal arbitrary objects. 
*/
public class Monitor
{
	/// <summary>
	/// All objects synchronized via Lock are stored in a hashtable; the key object is the sync object and the value holds its ReentrantLock
	/// </summary>
	private static final Hashtable<Object, LockEntry> locks = new Hashtable<Object, LockEntry>(20);

	/// <summary>
	/// Enters the specified o.
	/// </summary>
	/// <param name="o">The object to lock.</param>
	public static void enter(Object o)
	{
		if (o == null)
		{
			throw new ArgumentNullException(StringDecoder.decrypt(""));
		}
		try
		{
			while (true)
			{
				LockEntry lockEntry;
				synchronized (locks)
				{
					if (locks.containsKey(o))
					{
						lockEntry = locks.get(o);
					}
					else
					{
						ReentrantLock theLock = new ReentrantLock();
						theLock.lock();
						locks.put(o, new LockEntry(theLock));
						return;
					}
				}

				// Block outside synchronized (locks), so that the owner can still call exit.
				lockEntry.getLock().lock();

				// exit may have dropped the entry before this thread got its lock.
				synchronized (locks)
				{
					if (locks.get(o) == lockEntry)
					{
						return;
					}
				}
				lockEntry.getLock().unlock();
			}
		}
		catch (java.lang.IllegalMonitorStateException e)
		{
			throwLockNotHeld();
		}
	}

	/// <summary>
	/// Exits the specified o.
	/// </summary>
	/// <param name="o">The object to unlock.</param>
	public static void exit(Object o)
	{
		if (o == null)
		{
			throw new ArgumentNullException(StringDecoder.decrypt(""));
		}
		try
		{
			synchronized (locks)
			{
				if (locks.containsKey(o))
				{
					LockEntry lockEntry = locks.get(o);
					ReentrantLock theLock = lockEntry.getLock();
					if (theLock.isHeldByCurrentThread())
					{
						theLock.unlock();

						if (!theLock.hasQueuedThreads() && !theLock.isLocked())
						{
							//No pending threads so remove
							locks.remove(o);
						}
					}
					else
					{
						throwLockNotHeld();
					}
				}
				else
				{
					// a non-existent lock is treated as if the current thread didn't have a lock
					throwLockNotHeld();
				}
			}
		}
		catch (java.lang.IllegalMonitorStateException e)
		{
			throwLockNotHeld();
		}
	}

    /**
    Throw a SynchronizationLockException.
    */
	private static void throwLockNotHeld()
	{
		throw new SynchronizationLockException(StringDecoder.decrypt(""));
	}

	/**
	Pulses one thread waiting on the object's monitor-protected state.
	@param o The object synchronized on.
	*/
	public static void pulse(Object o)
	{
		if (o == null)
		{
			throw new ArgumentNullException(StringDecoder.decrypt(""));
		}
		try
		{
			synchronized (locks)
			{
				if (locks.containsKey(o))
				{
					LockEntry lockEntry = locks.get(o);
					if (lockEntry.getLock().isHeldByCurrentThread())
					{
						lockEntry.getWaitHandle().set();
					}
					else
					{
						throwLockNotHeld();
					}
				}
				else
				{
					throwLockNotHeld();
				}
			}
		}
		catch (java.lang.IllegalMonitorStateException e)
		{
			throw new SynchronizationLockException(e.getMessage());
		}
	}

	/**
	Pulses all threads waiting on the object's monitor-protected state.
	@param o The object synchronized on.
	*/
	public static void pulseAll(Object o)
	{
		if (o == null)
		{
			throw new ArgumentNullException(StringDecoder.decrypt(""));
		}
		try
		{
			synchronized (locks)
			{
				if (locks.containsKey(o))
				{
					LockEntry lockEntry = locks.get(o);
					if (lockEntry.getLock().isHeldByCurrentThread())
					{
						lockEntry.getWaitHandle().setAll();
					}
					else
					{
						throwLockNotHeld();
					}
				}
				else
				{
					throwLockNotHeld();
				}
			}
		}
		catch (java.lang.IllegalMonitorStateException e)
		{
			throw new SynchronizationLockException(e.getMessage());
		}
	}

	/**
	Releases the lock on an object and blocks the current thread until it reacquires the lock.
	@param o The object synchronized on.
	@return False if the wait timed out; otherwise true.
	*/
    public static boolean wait(Object o)
    {
        return wait(o, Timeout.INFINITE, false);
    }

	/**
	Releases the lock on an object and blocks the current thread until it reacquires the lock.
	If the specified time-out interval elapses, the thread enters the ready queue.
	@param o The object synchronized on.
	@param millisecondsTimeout The number of milliseconds to wait before the thread enters the ready queue.
	@return False if the wait timed out; otherwise true.
	*/
	public static boolean wait(Object o, int millisecondsTimeout)
	{
		return wait(o, millisecondsTimeout, false);
	}

	/**
	Releases the lock on an object and blocks the current thread until it reacquires the lock.
	If the specified time-out interval elapses, the thread enters the ready queue.
	@param o The object to synchronize on.
	@param timeout The time to wait before the thread enters the ready queue.
	@return False if the wait timed out; otherwise true.
	*/
	public static boolean wait(Object o, TimeSpan timeout)
	{
		long timeouti = (long)timeout.getTotalMilliseconds();

		if (timeouti < -1 || timeouti > Integer.MAX_VALUE)
		{
			throw new ArgumentOutOfRangeException(StringDecoder.decrypt(""));
		}

		return wait(o, (int)timeouti, false);
	}

	/**
	Releases the lock on an object and blocks the current thread until it reacquires the lock.
	If the specified time-out interval elapses, the thread enters the ready queue.
	@param o The object synchronized on.
	@param millisecondsTimeout The number of milliseconds to wait before the thread enters the ready queue.
	@param exitContext Not used.
	@return False if the wait timed out; otherwise true.
	*/
	public static boolean wait(Object o, int millisecondsTimeout, boolean exitContext)
	{
		if (o == null)
		{
			throw new ArgumentNullException(StringDecoder.decrypt(""));
		}
		if (millisecondsTimeout < -1)
		{
			throw new ArgumentOutOfRangeException(StringDecoder.decrypt(""));
		}

		boolean waitResult = true;

		try
		{
			synchronized (locks)
			{
				if (locks.containsKey(o))
				{
					LockEntry lockEntry = locks.get(o);
					ReentrantLock theLock = lockEntry.getLock();
					if (theLock.isHeldByCurrentThread())
					{
						// Unlock while the thread is waiting on the wait handle.
						theLock.unlock();
						waitResult = lockEntry.getWaitHandle().waitOne(millisecondsTimeout);

						theLock.lock();
					}
					else
					{
						throwLockNotHeld();
					}
				}
				else
				{
					// No lock exists yet, so create and take one
					ReentrantLock theLock = new ReentrantLock();
					theLock.lock();
					locks.put(o, new LockEntry(theLock));
				}
			}
		}
		catch (java.lang.IllegalMonitorStateException e)
		{
			throw new SynchronizationLockException(e.getMessage());
		}

		return waitResult;
	}

	/**
	Releases the lock on an object and blocks the current thread until it reacquires the lock.
	If the specified time-out interval elapses, the thread enters the ready queue.
	@param o The object to synchronize on.
	@param timeout The time to wait before the thread enters the ready queue.
	@param exitContext Not used.
	@return False if the wait timed out; otherwise true.
	*/
	public static boolean wait(Object o, TimeSpan timeout, boolean exitContext)
	{
		long timeouti = (long)timeout.getTotalMilliseconds();

		if (timeouti < -1 || timeouti > Integer.MAX_VALUE)
		{
			throw new ArgumentOutOfRangeException(StringDecoder.decrypt(""));
		}

		return wait(o, (int)timeouti, exitContext);
	}

	/**
	Attempts to acquire an exclusive lock on the specified object without waiting.

	@param o The object to synchronize on.
	@return True if the lock was acquired; otherwise false.
	*/
	public static boolean tryEnter(Object o)
	{
		return tryEnter(o, 0);
    }

	/**
	Attempts, for the specified amount of time, to acquire an exclusive lock on the specified object.

	@param o The object to synchronize on.
	@param timeout The amount of time to wait for the lock.
	@return True if the lock was acquired; otherwise false.
	*/
	public static boolean tryEnter(Object o, TimeSpan timeout)
	{
		long timeouti = (long)timeout.getTotalMilliseconds();

		if (timeouti < -1 || timeouti > Integer.MAX_VALUE)
		{
			throw new ArgumentOutOfRangeException(StringDecoder.decrypt(""));
		}

		return tryEnter(o, (int)timeouti);
	}

	/**
	Attempts, for the specified amount of time, to acquire an exclusive lock on the specified object.

	@param o The object to synchronize on.
	@param timeout The amount of time, in milliseconds, to wait for the lock.
	@return True if the lock was acquired; otherwise false.
	*/
	public static boolean tryEnter(Object o, int timeout)
	{
		if (o == null)
		{
			throw new ArgumentNullException(StringDecoder.decrypt(""));
		}
		if (timeout < -1)
		{
			throw new ArgumentOutOfRangeException(StringDecoder.decrypt(""));
		}

		try
		{
			long deadline = System.nanoTime() + TimeUnit.MILLISECONDS.toNanos(timeout);
			while (true)
			{
				LockEntry lockEntry;
				synchronized (locks)
				{
					lockEntry = locks.get(o);
					if (lockEntry == null)
					{
						// The new lock is published here and taken below like any other.
						lockEntry = new LockEntry(new ReentrantLock());
						locks.put(o, lockEntry);
					}
				}

				// Wait outside synchronized (locks), so that the owner can still call exit; -1 waits without limit.
				if (timeout == Timeout.INFINITE)
				{
					lockEntry.getLock().lockInterruptibly();
				}
				else if (!lockEntry.getLock().tryLock(Math.max(0L, deadline - System.nanoTime()), TimeUnit.NANOSECONDS))
				{
					return false;
				}

				// exit may have dropped the entry before this thread got its lock.
				synchronized (locks)
				{
					LockEntry current = locks.get(o);
					if (current == null)
					{
						locks.put(o, lockEntry);
						return true;
					}
					if (current == lockEntry)
					{
						return true;
					}
				}
				lockEntry.getLock().unlock();
			}
		}
		catch (java.lang.IllegalMonitorStateException e)
		{
			throw new SynchronizationLockException(e.getMessage());
		}
		catch (java.lang.InterruptedException e)
		{
			throw new ThreadInterruptedException(e.getMessage());
		}
	}
}

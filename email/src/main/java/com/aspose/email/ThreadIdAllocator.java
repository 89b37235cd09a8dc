package com.aspose.email;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Small numeric ids for threads (stable for the life of a thread) and for other uses, and a
 * timed wait.
 */
final class ThreadIdAllocator
{
	private static final AtomicInteger threadCounter = new AtomicInteger(0);
	private static final AtomicInteger idCounter = new AtomicInteger(0);
	private static final Object waitLock = new Object();
	private static final ThreadLocal<Integer> threadIds = new ThreadLocal<Integer>()
	{
		@Override
		protected Integer initialValue()
		{
			return threadCounter.incrementAndGet();
		}
	};

	private ThreadIdAllocator()
	{
	}

	/** The id of the calling thread; the same on every call from one thread. */
	static int currentThreadId()
	{
		return threadIds.get();
	}

	/** A new id, different from every id given before. */
	static int nextId()
	{
		return idCounter.incrementAndGet();
	}

	/** Blocks the calling thread for the given number of milliseconds. */
	static void waitOnEvent(int milliseconds)
	{
		if (milliseconds <= 0)
		{
			return;
		}
		long end = System.currentTimeMillis() + milliseconds;
		synchronized (waitLock)
		{
			long left = milliseconds;
			while (left > 0)
			{
				try
				{
					waitLock.wait(left);
				}
				catch (InterruptedException e)
				{
					Thread.currentThread().interrupt();
					return;
				}
				left = end - System.currentTimeMillis();
			}
		}
	}
}

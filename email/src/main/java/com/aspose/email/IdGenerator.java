/*
 * Gives each thread a small integer id from one shared atomic counter the first time it asks, and
 * offers a timed wait on a static event.
 */
package com.aspose.email;

import com.aspose.email.internal.threading.ResetEvent;

import java.util.concurrent.atomic.AtomicInteger;

class IdGenerator
{
	private static final ResetEvent waitEvent = new ResetEvent(false);
	private static final AtomicInteger counter = new AtomicInteger(0);
	/**
	 * initialValue runs once per thread, so the first thread to ask gets 0, the next gets 1, and
	 * each thread keeps its id for life.
	 */
	private static final ThreadLocal<Integer> threadId = new ThreadLocal()
	{
		protected Integer nextValue()
		{
			return IdGenerator.counter.getAndIncrement();
		}

		@Override
		protected Object initialValue()
		{
			return this.nextValue();
		}
	};

	public static int getThreadId()
	{
		return threadId.get().intValue();
	}

	// The event is never set, so this only waits until the timeout passes.
	public static void sleep(int timeout)
	{
		waitEvent.waitOne(timeout);
	}
}

package com.aspose.email;

import com.aspose.email.internal.threading.ManualResetEvent;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Provides sequential per-thread ids and a shared signal to wait on.
 */

class ThreadIdProvider {
	private static final ManualResetEvent signal = new ManualResetEvent(false);
	private static final AtomicInteger threadCounter = new AtomicInteger(0);
	private static final ThreadLocal<Integer> threadIds = new ThreadLocal()
	{
		protected Integer nextId()
		{
			return threadCounter.getAndIncrement();
		}

		@Override
		protected Object initialValue() {
			return nextId();
		}
	};

	/**
	 * Returns the id number of the invoking thread
	 * @return Integer Unique identifier of the thread
	 */
	public static int getCurrentThreadId()
	{
		return threadIds.get();
	}

	/**
	 * Inserts a pause until the value of the signal is set or the timeout has expired
	 * @param timeout Timeout period (in ms)
	 */
	public static void waitForSignal(int timeout)
	{
		signal.waitOne(timeout);
	}
}

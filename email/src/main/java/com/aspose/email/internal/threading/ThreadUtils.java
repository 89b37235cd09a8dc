package com.aspose.email.internal.threading;

/**
 * Thread helpers.
 */
public final class ThreadUtils
{
	private ThreadUtils()
	{
	}

	/**
	 * Sleeps the current thread for the given milliseconds; an interrupt ends the sleep early and
	 * stays set on the thread.
	 */
	public static void sleep(int milliseconds)
	{
		Threads.pause(milliseconds);
	}
}

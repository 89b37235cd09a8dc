package com.aspose.email.internal.threading;

/**
 * Thread helpers.
 */
public final class Threads
{
	private Threads()
	{
	}

	/**
	 * Sleeps the current thread for the given milliseconds; an interrupt ends the pause early and
	 * stays set on the thread.
	 */
	public static void pause(int milliseconds)
	{
		try
		{
			Thread.sleep(milliseconds);
		}
		catch (InterruptedException e)
		{
			Thread.currentThread().interrupt();
		}
	}
}

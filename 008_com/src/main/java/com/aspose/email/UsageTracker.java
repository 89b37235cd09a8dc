/*
 * Accumulates a usage amount and a usage count across threads and decides when to start a
 * background report through CredentialClient. Each total has its own lock, and the last-flush time
 * has a third, so an update to one never waits on the others. Each add method adds under its lock
 * and then, if asked, compares the time since the last flush with fixed limits and starts a
 * FlushThread. drainAmount and drainCount read and zero a total in one locked step.
 */
package com.aspose.email;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Tracker implementation for use counter
 */
class UsageTracker
{
	private UsageTracker()
	{
	}

	/**
	 * Created eagerly when the class loads, so getInstance needs no locking.
	 */
	private static UsageTracker instance = new UsageTracker();

	/**
	 * Gets the static instance
	 * 
	 * @return The instance of the class
	 */
	public static UsageTracker getInstance()
	{
		return instance;
	}

	private double pendingAmount = 0;
	private long pendingCount = 0;

	private Lock countLock = new ReentrantLock();
	private Lock amountLock = new ReentrantLock();

	/**
	 * Runs the report on its own thread so the caller of an add method does not wait for it.
	 * Nothing happens if no CredentialClient instance exists.
	 */
	private class FlushThread extends Thread
	{
		@Override
		public void run()
		{
			CredentialClient client = CredentialClient.getInstance();
			if (client != null)
				client.reportUsage();
		}
	}

	/**
	 * Starts at 0, so at the first flush check the elapsed time equals the current epoch time,
	 * which exceeds the maximum interval and forces a flush.
	 */
	private long lastFlushTime = 0;
	private Lock timeLock = new ReentrantLock();

	private long getLastFlushTime()
	{
		long lastFlush;
		timeLock.lock();
		try
		{
			lastFlush = lastFlushTime;
		}
		finally
		{
			timeLock.unlock();
		}
		return lastFlush;
	}

	private void setLastFlushTime(long value)
	{
		timeLock.lock();
		try
		{
			lastFlushTime = value;
		}
		finally
		{
			timeLock.unlock();
		}
	}

	/**
	 * Thresholds are compared with '>', so an amount of exactly 100 or a count of exactly 30 does
	 * not trigger a flush.
	 */
	private final double amountThreshold = 100;
	private final long countThreshold = 30;

	// minimum time interval between flush operations
	private final long minIntervalMillis = 5000;
	/**
	 * Twelve hours, that is 43,200,000 ms, which still fits in int arithmetic.
	 */
	private final long maxIntervalMillis = 3600000 * 12;
	

	void addAmount(double amount, boolean checkFlush)
	{
		// While CredentialClient reports state 0 the amount is dropped, not queued.
		if (CredentialClient.getState() == 0)
			return;

		double currentAmount = 0;
		amountLock.lock();

		try
		{
			pendingAmount += amount;
			// The total is copied inside the lock so the check below uses a consistent value
			// without holding the lock.
			currentAmount = pendingAmount;
		}
		finally
		{
			amountLock.unlock();
		}

		if (checkFlush)
		{
			boolean doFlush = false;
			long timeElapsed = System.currentTimeMillis() - getLastFlushTime();

			// After more than twelve hours a flush starts whatever the total. Otherwise it needs
			// more than five seconds since the last flush and a total above the threshold: 150
			// after 6 s flushes, while 150 after 3 s does not.
			if (timeElapsed > maxIntervalMillis)
			{
				doFlush = true;
			}
			else if (timeElapsed > minIntervalMillis && currentAmount > amountThreshold)
			{
				doFlush = true;
			}

			if (doFlush)
			{
				(new FlushThread()).start();
				setLastFlushTime(System.currentTimeMillis());
			}
		}
	}

	void addCount(long count)
	{
		addCount(count, true);
	}

	/**
	 * Same flow as addAmount, but using the count total and the count threshold of 30.
	 */
	void addCount(long count, boolean checkFlush)
	{
		if (CredentialClient.getState() == 0)
			return;

		long currentCount = 0;

		countLock.lock();

		try
		{
			pendingCount += count;
			currentCount = pendingCount;
		}
		finally
		{
			countLock.unlock();
		}

		if (checkFlush)
		{
			boolean doFlush = false;
			long timeElapsed = System.currentTimeMillis() - getLastFlushTime();

			if (timeElapsed > maxIntervalMillis)
			{
				doFlush = true;
			}
			else if (timeElapsed > minIntervalMillis && currentCount > countThreshold)
			{
				doFlush = true;
			}

			if (doFlush)
			{
				(new FlushThread()).start();
				setLastFlushTime(System.currentTimeMillis());
			}
		}

	}

	/**
	 * Returns the pending total and zeroes it under the same lock that addAmount uses, so no
	 * addition can fall between the read and the reset.
	 */
	double drainAmount()
	{
		double result;
		amountLock.lock();
		try
		{
			result = pendingAmount;
			pendingAmount = 0;
		}
		finally
		{
			amountLock.unlock();
		}
		return result;
	}

	long drainCount()
	{
		long result;
		countLock.lock();
		try
		{
			result = pendingCount;
			pendingCount = 0;
		}
		finally
		{
			countLock.unlock();
		}
		return result;
	}
	
	long startMillis = -1;
	int attempts = 0;
	Lock attemptLock = new ReentrantLock();
	long lastSeenMillis = -1;
	Lock attemptsLock = new ReentrantLock();

}

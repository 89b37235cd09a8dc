/*
 * Process-wide singleton that accumulates usage credit and decides when to start a ReportThread.
 * accumulate adds credit under totalLock. When asked to flush, it starts a thread if more than 12
 * hours have passed since the last start, or if more than 5 seconds have passed and the total
 * exceeds 100. drainPending returns the total and resets it to zero. The last-start time is
 * guarded by its own lock, separate from the total.
 */
package com.aspose.email;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/// 
/// This class is used to upload usage information.
/// 
class UsageReporter
{

	private static UsageReporter instance = new UsageReporter();

	private double pendingTotal = 0;
	private Lock totalLock = new ReentrantLock();

	private long lastFlushTime = 0L;
	private Lock timeLock = new ReentrantLock();

	private final double threshold = 100;
	private final long minIntervalMs = 5000;
	/**
	 * 1000 * 60 * 60 * 12 = 43,200,000 ms, which is 12 hours.
	 */
	private final long maxIntervalMs = 1000 * 60 * 60 * 12;

	long markTime = -1L;
	int markCount = 0;
	Lock markLock = new ReentrantLock();
	long checkTime = -1L;
	Lock checkLock = new ReentrantLock();

	public static UsageReporter getInstance()
	{
		return instance;
	}

	private long getLastFlushTime() 
	{
		this.timeLock.lock();

		try
		{
			return this.lastFlushTime;
		}
		finally
		{
			this.timeLock.unlock();
		}
	}
		
	private void setLastFlushTime(long value) 
	{
		this.timeLock.lock();
			
		try
		{
			this.lastFlushTime = value;
		}
		finally
		{
			this.timeLock.unlock();
		}
	}

	private UsageReporter()
	{
		
	}

	void accumulate(double credit, boolean flushImmediately) 
	{
		// A status of 0 turns every call into a no-op, so no credit is recorded at all.
		if (SubscriptionVerifier.currentStatus() == 0)
		{
			return;
		}

		double total;

		this.totalLock.lock();

		try
		{
			this.pendingTotal += credit;
			// The total is copied while the lock is held, so the flush decision below uses a
			// consistent value.
			total = this.pendingTotal;
		}
		finally
		{
			this.totalLock.unlock();
		}

		if (flushImmediately)
		{
			boolean sendUsageInfo = false;
			long currentTime = System.currentTimeMillis();

			long timeElapsed = currentTime - this.getLastFlushTime();

			// Examples: 10 s elapsed with a total of 150 sends, 10 s with 80 does not, and 13 h
			// sends regardless of the total. On the first call lastFlushTime is 0, so the elapsed
			// time exceeds 12 h and a thread starts.
			if (timeElapsed <= this.maxIntervalMs)
				sendUsageInfo = timeElapsed > this.minIntervalMs && total > threshold;
			else
				sendUsageInfo= true;

			if (sendUsageInfo) 
			{
				ReportThread t = new ReportThread(this);
				t.start();

				this.setLastFlushTime(System.currentTimeMillis());
			}			
		}
	}

	double drainPending()
	{
		double total;
		this.totalLock.lock();

	try
	{
		total = this.pendingTotal;
		// Only this method resets the total; accumulate only adds to it.
		this.pendingTotal = 0;
	}
	finally
	{
		this.totalLock.unlock();
	}

	return total;
}
}

package com.aspose.email;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

class UsageTracker
{
	private UsageTracker(){};
	private static UsageTracker instance = new UsageTracker();
	public static UsageTracker getInstance(){return instance;}
	private double pendingCost = 0;
	private long pendingCount = 0;
	private Lock countLock = new ReentrantLock();
	private Lock costLock = new ReentrantLock();
	private long lastFlushTime = 0;
	private Lock timeLock = new ReentrantLock();
	private final double costThreshold = 100;
	private final long countThreshold = 30;
	private final long minFlushInterval=5000;//5 sec
	private final long maxFlushInterval=43200000;//12 hours
	long lastCostTime = -1;
	int flushCounter = 0;
	Lock eventLock = new ReentrantLock();
	long lastCountTime = -1;
	Lock flushLock = new ReentrantLock();

	private long getLastFlushTime()
	{
		long result = 0;
		timeLock.lock();
		try
		{
			result = lastFlushTime;
		}
		finally
		{
			timeLock.unlock();
		}
		return result;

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
		
	/// <summary>
	/// Adds the cost of performed operations to the usage tracker.
	/// </summary>
	/// <param name="cost">cost value to add</param>
	/// <param name="useLazyReporting">whether to check the flush timer and start a flush when due</param>
	void addCost(double cost, boolean useLazyReporting)
	{
		if (LicenseManager.getStatus() == 0)
		{
			return;
		}
        double currentCost=0;
        
		costLock.lock();
		try
		{
			pendingCost += cost;	
			currentCost = pendingCost;
		}
		finally
		{
			costLock.unlock();
		}
		
		if (useLazyReporting)
		{
			boolean forceFlush = false;
			long currentFlushInterval = System.currentTimeMillis() - getLastFlushTime();
			if (currentFlushInterval > maxFlushInterval){forceFlush = true;}
			else if ((currentFlushInterval > minFlushInterval) && (currentCost > costThreshold)) 
			{
				forceFlush = true;
			}
			
			if (forceFlush)
			{
				new FlushThread().start();
				setLastFlushTime(System.currentTimeMillis());
			}
		}
	}

	/// <summary>
	/// Adds the count of performed operations to the usage tracker.
	/// </summary>
	/// <param name="count">count value to add</param>
	void addCount(long count)
	{
		addCount(count,true);
	}
	
	void addCount(long count, boolean useLazyReporting)
	{
		if (LicenseManager.getStatus() == 0)
		{
			return;
		}
		long currentCount=0;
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
		
		if (useLazyReporting)
		{
			boolean forceFlush = false;
			long currentFlushInterval = System.currentTimeMillis() - getLastFlushTime();
			if (currentFlushInterval > maxFlushInterval){forceFlush = true;}
			else if ((currentFlushInterval > minFlushInterval) && (currentCount > countThreshold))
			{
				forceFlush = true;
			}
			
			if (forceFlush)
			{
				new FlushThread().start();
				setLastFlushTime(System.currentTimeMillis());
			}	
		}
	}

	
	/// <summary>
	/// Gets pending cost value and resets the counter.
	/// </summary>
	/// <returns>pending cost</returns>
	double drainCost()
	{
		double cost;
		costLock.lock();
		try
		{
			cost=pendingCost;
			pendingCost=0;
		}
		finally
		{
			costLock.unlock();
		}
		
		return cost;
	}
	
	/// <summary>
	/// Gets pending count value and resets the counter.
	/// </summary>
	/// <returns>pending count</returns>
	long drainCount()
	{
		long count;
		countLock.lock();
		try
		{
			count = pendingCount;
			pendingCount =0;
		}
		finally
		{
			countLock.unlock();
		}
		
		return count;
	}
	
	private class FlushThread extends Thread
	{
		@Override
		public void run()
		{
			LicenseManager lm = LicenseManager.getInstance();
			if (lm != null) {
				lm.refreshLicense();
			}
		}
	}	
}

/*
 * Accumulates pending usage weight and count in a single shared instance and starts a background
 * flush through zare when thresholds are met. addWeight and addCount add under separate locks.
 * When asked, they start a FlushThread if more than twelve hours have passed since the last reset,
 * or if more than five seconds have passed and the pending total exceeds its limit (100 weight, 30
 * count). takeWeight and takeCount return the totals and reset them to zero. Both add methods do
 * nothing when zare.b() returns 0.
 */
package com.aspose.email;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

class UsageTracker {

	
    private UsageTracker() { }
    static private UsageTracker instance= new UsageTracker();
    static public UsageTracker getInstance()
    {
        return instance;  
    }      
	
	private double pendingWeight= 0;
	private long pendingCount= 0;

	private Lock countLock= new ReentrantLock();
	private Lock weightLock= new ReentrantLock();

	private long lastResetTime= 0;
	private Lock timeLock= new ReentrantLock();
	
	private final double maxWeight = 100;
	private final long maxCount = 30;
	private final long minIntervalMs = 5 * 1000;
	private final long windowMs = 12 * 60 * 60 * 1000;

	long lastTime = -1L;
	int timeCount = 0;
	Lock lastTimeLock = new ReentrantLock();
	long lastCheckTime = -1L;
	Lock lastCheckLock = new ReentrantLock();

	/**
	 * Runs zare.a().f() off the caller's thread and skips it when zare.a() returns null.
	 */
	private class FlushThread extends Thread {
        @Override
        public void run() {
    		zare lt= zare.a();
        	if(lt!=null)
        		lt.f();
        }		
	}

	private long getLastResetTime() {
		long r= 0;
		timeLock.lock();
		try {

			r= lastResetTime;
		} finally {
			timeLock.unlock();
		}
		return r;
	}
	
	private void setLastResetTime(long l) {
		timeLock.lock();
		try {

			lastResetTime= l;
		} finally {
			timeLock.unlock();
		}
	}
	/**
	 * With f true, a pending weight of 101 six seconds after the last reset starts a flush; the
	 * same weight after three seconds does not, unless twelve hours have passed. The reset time is
	 * recorded right after the thread starts.
	 */
	void addWeight(double u, boolean f) {
		if(zare.b()==0)
			return;

		double pw= 0;
		weightLock.lock();
		try {

			pendingWeight= pendingWeight + u;
			pw= pendingWeight;
		} finally {
			weightLock.unlock();
		}
		if (f) {
			boolean fs= false;
			// lastResetTime starts at 0, so the first call with f true sees the window as elapsed
			// and flushes.
			long n= System.currentTimeMillis() - getLastResetTime();
			if (n > windowMs) {
				// the time window has elapsed
				fs= true;
			} else if (n > minIntervalMs && pw > maxWeight) {
				fs= true;
			}
			if (fs) {
	        	new FlushThread().start();
				setLastResetTime(System.currentTimeMillis());
			}
		}
	}

	/**
	 * The single-argument form always runs the threshold check.
	 */
	void addCount(long u) {
		addCount(u, true);
	}

	/**
	 * Same rules as addWeight with the count limit: 31 pending six seconds after the last reset
	 * starts a flush.
	 */
	void addCount(long u, boolean f) {
		if(zare.b()==0)
			return;

		long pc= 0;
		countLock.lock();
		try {

			pendingCount= pendingCount + u;
			pc= pendingCount;
		} finally {
			countLock.unlock();
		}
		if (f) {
			boolean fs= false;
			long n= System.currentTimeMillis() - getLastResetTime();
			if (n > windowMs) {
				// the time window has elapsed
				fs= true;
			} else if (n > minIntervalMs && pc > maxCount) {
				fs= true;
			}
			if (fs) {
	        	new FlushThread().start();
				setLastResetTime(System.currentTimeMillis());
			}
		}
	}

	/**
	 * The read and the reset to zero happen under the lock that addWeight uses, so an addition
	 * cannot slip in between them and be lost.
	 */
	double takeWeight() {
		double w= 0;
		weightLock.lock();
		try {

			w= pendingWeight;
			pendingWeight= 0;
		} finally {
			weightLock.unlock();
		}
		return w;
	}

	long takeCount() {
		long c= 0;
		countLock.lock();
		try {

			c= pendingCount;
			pendingCount= 0;
		} finally {
			countLock.unlock();
		}
		return c;
	}
}

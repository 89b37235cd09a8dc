/*
 * Accumulates usage amounts and counts in a process-wide singleton and starts a background flush
 * once enough has built up or enough time has passed. The add methods raise the pending totals
 * under their own locks and, when allowed, start a FlushThread that asks the license manager to
 * deduct usage. takeAmount and takeCount return the totals and reset them to zero. Each total and
 * the last flush time have separate locks, so a flush check works from snapshots rather than
 * holding all three at once.
 */
package com.aspose.email;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

class UsageTracker
{
    private UsageTracker()
    {
    }

    private static UsageTracker instance = new UsageTracker();

    public static UsageTracker getInstance()
    {
        return instance;
    }

    private double pendingAmount = 0;
    private long pendingCount = 0;
    private Lock countLock = new ReentrantLock();
    private Lock amountLock = new ReentrantLock();

    private long lastFlushTime = 0;
    private Lock timeLock = new ReentrantLock();

    private final double amountThreshold = 100.0;
    private final long countThreshold = 30;
    private final long minIntervalMs = 5000;
    private final long maxIntervalMs = 43200000;

    long startTime = -1L;
    int flushState = 0;
    Lock flushStateLock = new ReentrantLock();
    long nextCheck = -1L;
    Lock nextCheckLock = new ReentrantLock();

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

    private void setLastFlushTime(long time)
    {
        timeLock.lock();
        try
        {
            lastFlushTime =  time;
        }
        finally
        {
            timeLock.unlock();
        }
    }

    void addAmountAndFlush(double amount, boolean canFlush)
    {
        // Nothing is recorded while the license manager reports status 0.
        if (LicenseManager.getStatusCode() == 0)
            return;

        double result = 0;
        amountLock.lock();
        try
        {
            pendingAmount += amount;
            result = pendingAmount;
        }
        finally
        {
            amountLock.unlock();
        }
        if (canFlush)
        {
            boolean flush = false;
            long dateTime = System.currentTimeMillis();

            // A flush starts when more than 12 hours (43,200,000 ms) have passed, or when more
            // than 5 seconds have passed and the pending amount exceeds 100. So 150 pending after
            // 6 s flushes, but 150 after 3 s does not. Because lastFlushTime starts at 0, the
            // first check always flushes.
            long timeInterval = dateTime - getLastFlushTime();
            if (timeInterval > maxIntervalMs)
                flush = true;
            else if (timeInterval > minIntervalMs && result > amountThreshold)
                flush = true;

            if (flush)
            {
                (new FlushThread()).start();
                // Only the flush time is reset here; the pending totals are cleared only by
                // takeAmount and takeCount.
                setLastFlushTime(System.currentTimeMillis());
            }
        }
    }

    void addCount(long amount)
    {
        addCountAndFlush(amount, true);
    }

    void addCountAndFlush(long amount, boolean canFlush)
    {
        if(LicenseManager.getStatusCode() == 0)
            return;

        long result = 0;
        countLock.lock();
        try
        {
            pendingCount += amount;
            result = pendingCount;
        }
        finally
        {
            countLock.unlock();
        }
        if (canFlush)
        {
            boolean flush = false;
            long dateTime = System.currentTimeMillis();

            // Same rule as for amounts, with a count threshold of 30.
            long timeInterval = dateTime - getLastFlushTime();
            if (timeInterval > maxIntervalMs)
                flush = true;
            else if (timeInterval > minIntervalMs && result > countThreshold)
                flush = true;

            if (flush)
            {
                (new FlushThread()).start();
                setLastFlushTime(System.currentTimeMillis());
            }
        }
    }

    double takeAmount()
    {
        double result = 0;
        amountLock.lock();
        try
        {
            // Reading and resetting happen under one lock, so a concurrent add lands either in
            // this result or in the next one.
            result = pendingAmount;
            pendingAmount = 0;
        }
        finally
        {
            amountLock.unlock();
        }
        return result;
    }

    long takeCount()
    {
        long result = 0;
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

    // This thread is used to deduct usage.
    private class FlushThread extends Thread
    {
        /**
         * Runs on a separate thread so the caller of the add method does not wait for the
         * deduction; nothing happens if no license manager instance exists.
         */
        @Override
        public void run()
        {
            LicenseManager licenseManager = LicenseManager.getInstance();
            if (licenseManager != null)
                licenseManager.deductUsage();
        }
    }
}

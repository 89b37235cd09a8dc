/*
 * Singleton that accumulates usage amounts, bytes and counts, and starts a background thread
 * calling LicenseValidator.synchronize when enough has built up or enough time has passed. Each
 * pending total and the last report time have their own lock. addBytes and addCount add to a total
 * and may start a report; takeBytes and takeCount read a total and reset it. Nothing is recorded
 * while LicenseValidator.getMode() returns 0.
 */
package com.aspose.email;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

class UsageTracker {

    private UsageTracker() {
    }

    private static UsageTracker instance = new UsageTracker();

    public static UsageTracker getInstance() {
        return instance;
    };

    private double pendingBytes = 0;
    private long pendingCount = 0;
    private Lock countLock = new ReentrantLock();
    private Lock bytesLock = new ReentrantLock();
    private long lastReportTime = 0;
    private Lock timeLock = new ReentrantLock();
    /**
     * A report starts after more than 12 hours (12 * 3600 * 1000 = 43,200,000 ms) since the last
     * one, or after more than 5 seconds when the total exceeds 100 bytes or 30 counts.
     */
    private final double bytesThreshold = 100;
    private final long countThreshold = 30;
    private final long minIntervalMs = 5000;
    private final long maxIntervalMs = 12 * 3600 * 1000;

    private long getLastReportTime() {
        long result = 0;
        timeLock.lock();
        try {
            result = lastReportTime;
        } finally {
            timeLock.unlock();
        }
        return result;
    }

    private void setLastReportTime(long newValue) {
        timeLock.lock();
        try {
            lastReportTime = newValue;
        } finally {
            timeLock.unlock();
        }
    }

    /**
     * lastReportTime starts at 0, so the first call with tryReport sees a delta far above 12 hours
     * and reports; later, 10 s after a report with 150 pending bytes it reports, while at 3 s it
     * waits.
     */
    void addBytes(double bytes, boolean tryReport) {
        if (LicenseValidator.getMode() == 0)
            return;
        double total = 0;
        bytesLock.lock();
        try {
            pendingBytes = pendingBytes + bytes;
            total = pendingBytes;
        } finally {
            bytesLock.unlock();
        }
        if (tryReport) {
            boolean willReport = false;
            long curTime = System.currentTimeMillis();
            long delta = curTime - getLastReportTime();
            if (delta > maxIntervalMs)
                willReport = true;
            else if (delta > minIntervalMs && total > bytesThreshold)
                willReport = true;
            if (willReport) {
                // The report runs on its own thread and the time is recorded right after starting
                // it; the pending totals are not cleared here, only by takeBytes and takeCount.
                new ReportThread().start();
                setLastReportTime(System.currentTimeMillis());
            }
        }
    }

    void addCount(long count) {
        addCount(count, true);
    }

    void addCount(long count, boolean tryReport) {
        if (LicenseValidator.getMode() == 0)
            return;
        long total = 0;
        countLock.lock();
        try {
            pendingCount = pendingCount + count;
            total = pendingCount;
        } finally {
            countLock.unlock();
        }
        if (tryReport) {
            boolean willReport = false;
            long curTime = System.currentTimeMillis();
            long delta = curTime - getLastReportTime();
            if (delta > maxIntervalMs)
                willReport = true;
            else if (delta > minIntervalMs && total > countThreshold)
                willReport = true;
            if (willReport) {
                new ReportThread().start();
                setLastReportTime(System.currentTimeMillis());
            }
        }
    }

    /**
     * Reading and zeroing under the same lock as addBytes means each added amount is returned by
     * exactly one take.
     */
    double takeBytes() {
        double result = 0;
        bytesLock.lock();
        try {
            result = pendingBytes;
            pendingBytes = 0;
        } finally {
            bytesLock.unlock();
        }
        return result;
    }

    long takeCount() {
        long result = 0;
        countLock.lock();
        try {
            result = pendingCount;
            pendingCount = 0;
        } finally {
            countLock.unlock();
        }
        return result;
    }

    long reportedAt = -1;
    int sequence = 0;
    Lock sequenceLock = new ReentrantLock();
    long flushedAt = -1;
    Lock flushLock = new ReentrantLock();

    /**
     * Does nothing when no LicenseValidator instance exists.
     */
    private class ReportThread extends Thread {
        @Override
        public void run() {
            LicenseValidator lv = LicenseValidator.getInstance();
            if (lv != null)
                lv.synchronize();
        }
    }
}

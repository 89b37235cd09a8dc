/*
 * Keeps one shared running amount and one running count, and on each addition decides whether to
 * start a background report. Each total has its own lock, and the time of the last flush has a
 * third. When a flush is due, a new thread asks the UsageReporter instance to report. The take
 * methods read and reset each total in one locked step.
 */
package com.aspose.email;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

class EventTracker {

    private EventTracker() {
    }

    private static EventTracker instance = new EventTracker();


    public static EventTracker getInstance() {
        return instance;
    }

    private double pendingAmount = 0;
    private long pendingCount = 0;
    private Lock countLock = new ReentrantLock();
    private Lock amountLock = new ReentrantLock();
    /**
     * Starts at zero, so the first call allowed to flush sees more than twelve hours elapsed and
     * starts a flush at once.
     */
    private long lastFlushTime = 0;

    private long getLastFlushTime() {
        timeLock.lock();
        try {
            return lastFlushTime;
        } finally {
            timeLock.unlock();
        }
    }

    private void setLastFlushTime(long time) {
        timeLock.lock();
        try {
            lastFlushTime = time;
        } finally {
            timeLock.unlock();
        }
    }

    private Lock timeLock = new ReentrantLock();
    /**
     * Size triggers a flush only when a total is strictly greater than its threshold and more than
     * five seconds (5000 ms) have passed; after twelve hours (43,200,000 ms) any flushing call
     * flushes.
     */
    private final double amountThreshold = 100.0D;
    private final long countThreshold = 30;
    private final long minFlushInterval = 5 * 1000;
    private final long maxFlushInterval = 12 * 60 * 60 * 1000;

    void addAmount(double amount, boolean shouldFlush) {
        // In mode 0 the amount is dropped and no flush is considered.
        if (UsageReporter.getMode() == 0) {
            return;
        }

        double total = 0;

        amountLock.lock();
        try {
            pendingAmount += amount;
            // Taking the total inside the lock lets the threshold test use the sum this call
            // produced.
            total = pendingAmount;
        } finally {
            amountLock.unlock();
        }

        if (shouldFlush) {
            boolean needFlush = false;
            // Example: 20 seconds after the last flush, a total of 150.0 flushes and 100.0 does
            // not, since the test is strict; within 5 seconds nothing flushes whatever the total.
            long interval = System.currentTimeMillis() - getLastFlushTime();
            if (interval > maxFlushInterval) {
                needFlush = true;
            } else if (interval > minFlushInterval) {
                if (total > this.amountThreshold) {
                    needFlush = true;
                }
            }

            if (needFlush) {
                new FlushTask().start();
                setLastFlushTime(System.currentTimeMillis());
            }
        }
    }


    void addCount(long count) {
        addCount(count, true);
    }

    void addCount(long count, boolean shouldFlush) {
        if (UsageReporter.getMode() == 0) {
            return;
        }

        long total = 0;

        countLock.lock();
        try {
            pendingCount += count;
            total = pendingCount;
        } finally {
            countLock.unlock();
        }

        if (shouldFlush) {
            boolean needFlush = false;
            long interval = System.currentTimeMillis() - getLastFlushTime();
            if (interval > maxFlushInterval) {
                needFlush = true;
            } else if (interval > minFlushInterval) {
                // Same rule with the count: 31 pending flushes after the 5-second mark, 30 does
                // not.
                if (total > this.countThreshold) {
                    needFlush = true;
                }
            }

            if (needFlush) {
                new FlushTask().start();
                setLastFlushTime(System.currentTimeMillis());
            }
        }
    }


    double takeAmount() {
        amountLock.lock();
        try {
            // Reading and zeroing under the same lock means a concurrent addition lands in this
            // take or the next, never in both.
            double ret = pendingAmount;
            pendingAmount = 0;
            return ret;
        } finally {
            amountLock.unlock();
        }
    }

    long takeCount() {
        countLock.lock();
        try {
            long ret = pendingCount;
            pendingCount = 0;
            return ret;
        } finally {
            countLock.unlock();
        }
    }


    private class FlushTask extends Thread {
        @Override
        public void run() {
            UsageReporter instance = UsageReporter.getInstance();
            if (instance != null) {
                instance.report();
            }
        }
    }


    long startTime = -1;
    int pendingEvents = 0;
    Lock eventLock = new ReentrantLock();
    long lastEventTime = -1;
    Lock flushLock = new ReentrantLock();
}

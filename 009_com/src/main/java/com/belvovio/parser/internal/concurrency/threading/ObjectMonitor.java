package com.belvovio.parser.internal.concurrency.threading;

import com.belvovio.parser.internal.exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.exceptions.ArgumentOutOfRangeException2;
import com.belvovio.parser.internal.exceptions.SynchronizationLockException;
import com.belvovio.parser.internal.exceptions.ThreadInterruptedException;

import java.util.Hashtable;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Provides a lock mechanism that synchronizes access to objects.
 */
public class ObjectMonitor {
    /**
     * Keys match by equals and hashCode, so equal objects share one lock. Every read and change of
     * this map happens inside synchronized (locks).
     */
    private static final Hashtable<Object, LockEntry> locks = new Hashtable<Object, LockEntry>(20);

    /**
     * Releases the object's lock.
     *
     * @param obj The object whose lock should be realeased.
     */
    public static void exit(Object obj) {
        if (obj == null) {
            throw new ArgumentNullException2("obj");
        }

        try {
            // The entry is dropped only when no thread holds or queues on the lock. A lock entered
            // twice stays locked after one exit, so its entry is kept.
            synchronized (locks) {
                if (locks.containsKey(obj)) {
                    ReentrantLock lock = locks.get(obj).getLock();
                    if (lock.isHeldByCurrentThread()) {
                        lock.unlock();

                        // we remove the lock from dictionary in case no other thread is pending on it
                        if (!lock.hasQueuedThreads() && !lock.isLocked()) {
                            locks.remove(obj);
                        }
                    } else {
                        throwNotSynchronized();
                    }
                } else {
                    // No entry means the object was never entered here or was already fully
                    // released.
                    throwNotSynchronized();
                }
            }

        } catch (IllegalMonitorStateException e) {
            // An IllegalMonitorStateException from unlock is reported the same way as an unheld
            // lock.
            throwNotSynchronized();
        }
    }

    private static void throwNotSynchronized() {
        throw (new SynchronizationLockException("Object synchronization method was called from an unsynchronized block of code."));
    }

    /**
     * Attempts to acquire the lock for the specified object when the specified time-out interval elapses.
     *
     * @param obj     The object on which to acquire the lock.
     * @param timeout The number of milliseconds to wait for the lock.
     * @return True if the lock was acquired; otherwise false.
     */
    public static boolean tryEnter(Object obj, int timeout) {
        if (obj == null) {
            throw new ArgumentNullException2("obj");
        }

        // Timeouts below -1 are rejected before any lock is touched.
        if (timeout < -1) {
            throw (new ArgumentOutOfRangeException2("timeout"));
        }
        boolean res = true;
        try {
            long deadline = System.nanoTime() + TimeUnit.MILLISECONDS.toNanos(timeout);
            while (true) {
                LockEntry entry = null;
                synchronized (locks) {
                    entry = locks.get(obj);
                    if (entry == null) {
                        // The new lock is published here and acquired below like any other.
                        entry = new LockEntry(new ReentrantLock());
                        locks.put(obj, entry);
                    }
                }

                // The wait runs outside synchronized (locks) so that the owner can still call exit.
                if (timeout == -1) {
                    entry.getLock().lockInterruptibly();
                } else {
                    res = entry.getLock().tryLock(Math.max(0L, deadline - System.nanoTime()), TimeUnit.NANOSECONDS);
                }
                if (!res) {
                    break;
                }

                // The entry may have been dropped by exit before this thread acquired it.
                synchronized (locks) {
                    LockEntry current = locks.get(obj);
                    if (current == null) {
                        locks.put(obj, entry);
                        break;
                    }
                    if (current == entry) {
                        break;
                    }
                }
                entry.getLock().unlock();
            }

            // False means the timeout ran out before the lock was acquired.
            return res;
        } catch (IllegalMonitorStateException e) {
            throw (new SynchronizationLockException(e.getMessage()));
        } catch (InterruptedException e) {
            // An interrupt during the timed wait is rethrown as ThreadInterruptedException.
            throw (new ThreadInterruptedException(e.getMessage()));
        }

    }

    private static class LockEntry {
        private ReentrantLock lock;
        private NotifyingSignal signal;

        private LockEntry(ReentrantLock lock) {
            this.lock = lock;
            // A hold count of 1 means a successful wait leaves this signal set.
            signal = new NotifyingSignal(false);
        }

        public ReentrantLock getLock() {
            return lock;
        }

        private class NotifyingSignal extends SignalWaiter {
            NotifyingSignal(boolean signaled) {
                super(signaled, 1);
            }

            // wakes a single waiter instead of all of them
            @Override
            public boolean set() {
                // The latch is still counted down, and that releases every thread waiting on it.
                synchronized (syncRoot) {
                    signaled = true;
                    syncRoot.notify();
                    getLatch().countDown();
                }

                return true;
            }
        }
    }
}

/*
 * Emulates a monitor over arbitrary objects: a shared table maps each object to a MonitorEntry
 * that holds a ReentrantLock and an event. enter and tryEnter look up or create the entry under
 * the table's own lock. They then take the entry's lock outside it and check that the entry is
 * still the one in the table, retrying if exit removed it meanwhile. exit, pulse, pulseAll and
 * wait throw SynchronizationLockException unless the calling thread holds the entry's lock, and
 * exit drops the entry once its lock is free with no queued threads. A null object raises
 * ArgumentNullException, and a timeout below -1 raises ArgumentOutOfRangeException.
 */
package com.aspose.email.system.threading;

import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.SynchronizationLockException;
import com.aspose.email.system.exceptions.ThreadInterruptedException;

import java.util.Hashtable;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Provides a mechanism that synchronizes access to objects.
 */
public class Monitor {
    /**
     * Keys are matched by the object's equals and hashCode, as Hashtable does, and every read or
     * change of the table happens inside synchronized (lockTable); exit removes an entry once its
     * lock is free with no queued threads.
     */
    private static final Hashtable<Object, MonitorEntry> lockTable = new Hashtable<>(20);

    /**
     * Blocks with no time limit and cannot be interrupted, because it uses lock() and not
     * lockInterruptibly().
     */
    public static void enter(final Object lockObject) {
        // Validate input parameters
        if (lockObject == null) {
            throw new ArgumentNullException(Monitor$WaitHandle.decryptString(""));
        }

        // Try to get or create a lock associated with the object
        try {
            while (true) {
                MonitorEntry entry;
                synchronized (lockTable) {
                    if (lockTable.containsKey(lockObject)) {
                        entry = lockTable.get(lockObject);
                    } else {
                        // The new lock is taken before the entry is published, so no other thread
                        // can take it between put and return.
                        final ReentrantLock lock = new ReentrantLock();
                        lock.lock();
                        lockTable.put(lockObject, new MonitorEntry(lock));
                        return;
                    }
                }

                // Block outside synchronized (lockTable), so that the owner can still call exit
                entry.getLock().lock();

                // exit may have dropped the entry before this thread got its lock
                synchronized (lockTable) {
                    if (lockTable.get(lockObject) == entry) {
                        return;
                    }
                }
                // The entry is stale, so its lock is released and the loop looks the object up
                // again, finding a newer entry or creating one.
                entry.getLock().unlock();
            }
        } catch (IllegalMonitorStateException ex) {
            // Maps the lock's own state error to the exception type used by the rest of this
            // class.
            throwSynchronizationLockException();
        }
    }

    /**
     * Releases one hold of the caller's lock; for example, after two enter calls the first exit
     * leaves the hold count at 1, isLocked stays true and the entry is kept, and only the second
     * exit removes it.
     */
    public static void exit(final Object lockObject) {
        // Validate input parameters
        if (lockObject == null) {
            throw new ArgumentNullException(Monitor$WaitHandle.decryptString(""));
        }

        try {
            synchronized (lockTable) {
                if (lockTable.containsKey(lockObject)) {
                    final ReentrantLock lock = lockTable.get(lockObject).getLock();
                    if (lock.isHeldByCurrentThread()) {
                        lock.unlock();

                        // If there are no more locks held, remove the entry for this object
                        if (!lock.hasQueuedThreads() && !lock.isLocked()) {
                            lockTable.remove(lockObject);
                        }
                    } else {
                        // The entry exists but another thread holds its lock, or no thread does.
                        throwSynchronizationLockException();
                    }
                } else {
                    // No entry means the object was never entered or has already been fully
                    // exited.
                    throwSynchronizationLockException();
                }
            }
        } catch (IllegalMonitorStateException ex) {
            throwSynchronizationLockException();
        }
    }

    private static void throwSynchronizationLockException() {
        throw new SynchronizationLockException(Monitor$WaitHandle.decryptString(""));
    }

    /**
     * Calls set on the entry's event, and only while the caller holds the object's lock.
     */
    public static void pulse(final Object lockObject) {
        // Validate input parameters
        if (lockObject == null) {
            throw new ArgumentNullException(Monitor$WaitHandle.decryptString(""));
        }

        try {
            synchronized (lockTable) {
                if (lockTable.containsKey(lockObject)) {
                    final MonitorEntry entry = lockTable.get(lockObject);

                    if (entry.getLock().isHeldByCurrentThread()) {
                        entry.getEvent().set();
                    } else {
                        throwSynchronizationLockException();
                    }
                } else {
                    throwSynchronizationLockException();
                }
            }
        } catch (IllegalMonitorStateException ex) {
            throw new SynchronizationLockException(ex.getMessage());
        }
    }

    /**
     * Same checks as pulse, but calls setAll on the event.
     */
    public static void pulseAll(final Object lockObject) {
        // Validate input parameters
        if (lockObject == null) {
            throw new ArgumentNullException(Monitor$WaitHandle.decryptString(""));
        }

        try {
            synchronized (lockTable) {
                if (lockTable.containsKey(lockObject)) {
                    final MonitorEntry entry = lockTable.get(lockObject);

                    if (entry.getLock().isHeldByCurrentThread()) {
                        entry.getEvent().setAll();
                    } else {
                        throwSynchronizationLockException();
                    }
                } else {
                    throwSynchronizationLockException();
                }
            }
        } catch (IllegalMonitorStateException ex) {
            throw new SynchronizationLockException(ex.getMessage());
        }
    }

    public static boolean wait(final Object lockObject) {
        // A timeout of -1 means no time limit.
        return wait(lockObject, -1, false);
    }

    public static boolean wait(final Object lockObject, final int timeout) {
        return wait(lockObject, timeout, false);
    }

    public static boolean wait(final Object lockObject, final TimeSpan time) {
        long totalMilliseconds = (long) time.getTotalMilliseconds();
        // The range is checked on the long value first, so the narrowing to int below cannot
        // overflow.
        if ((totalMilliseconds < -1) || (totalMilliseconds > Integer.MAX_VALUE)) {
            throw new ArgumentOutOfRangeException(Monitor$WaitHandle.decryptString(""));
        }

        return wait(lockObject, (int) totalMilliseconds, false);
    }

    /**
     * When the caller holds the lock, it releases one hold, waits on the entry's event for up to
     * millisecondsTimeout, then takes the lock again and returns the result of waitOne.
     */
    public static boolean wait(final Object lockObject, final int millisecondsTimeout, final boolean exitThread) {
        // Validate input parameters
        if (lockObject == null) {
            throw new ArgumentNullException(Monitor$WaitHandle.decryptString(""));
        }

        if (millisecondsTimeout < -1) {
            throw new ArgumentOutOfRangeException(Monitor$WaitHandle.decryptString(""));
        }

        boolean signaled = true;
        try {
            synchronized (lockTable) {
                if (lockTable.containsKey(lockObject)) {
                    final MonitorEntry entry = lockTable.get(lockObject);
                    final ReentrantLock lock = entry.getLock();

                    if (lock.isHeldByCurrentThread()) {
                        lock.unlock();
                        signaled = entry.getEvent().waitOne(millisecondsTimeout);
                        lock.lock();
                    } else {
                        throwSynchronizationLockException();
                    }
                } else {
                    final ReentrantLock lock = new ReentrantLock();
                    lock.lock();
                    lockTable.put(lockObject, new MonitorEntry(lock));
                }
            }
        } catch (IllegalMonitorStateException ex) {
            throw new SynchronizationLockException(ex.getMessage());
        }

        return signaled;
    }

    public static boolean wait(final Object lockObject, final TimeSpan time, final boolean exitThread) {
        long totalMilliseconds = (long) time.getTotalMilliseconds();
        if ((totalMilliseconds < -1) || (totalMilliseconds > Integer.MAX_VALUE)) {
            throw new ArgumentOutOfRangeException(Monitor$WaitHandle.decryptString(""));
        }

        return wait(lockObject, (int) totalMilliseconds, exitThread);
    }

    public static boolean tryEnter(final Object lockObject) {
        // A zero timeout makes a single attempt that does not block.
        return tryEnter(lockObject, 0);
    }

    public static boolean tryEnter(final Object lockObject, final TimeSpan timeValue) {
        long totalMilliseconds = (long) timeValue.getTotalMilliseconds();
        if ((totalMilliseconds < -1) || (totalMilliseconds > Integer.MAX_VALUE)) {
            throw new ArgumentOutOfRangeException(Monitor$WaitHandle.decryptString(""));
        }

        return tryEnter(lockObject, (int) totalMilliseconds);
    }

    /**
     * Returns true once this thread holds a current entry's lock, or false when the deadline
     * passes first; -1 waits without limit but can be interrupted.
     */
    public static boolean tryEnter(final Object lockObject, final int millisecondsTimeout) {
        // Starts true because the -1 path, which blocks until it gets the lock, never assigns it.
        boolean locked = true;
        // Validate input parameters
        if (lockObject == null) {
            throw new ArgumentNullException(Monitor$WaitHandle.decryptString(""));
        }

        if (millisecondsTimeout < -1) {
            throw new ArgumentOutOfRangeException(Monitor$WaitHandle.decryptString(""));
        }

        try {
            // The deadline is fixed once, so retries after a stale entry share one time budget and
            // do not restart it.
            final long deadline = System.nanoTime() + TimeUnit.MILLISECONDS.toNanos(millisecondsTimeout);
            while (true) {
                MonitorEntry entry;
                synchronized (lockTable) {
                    entry = lockTable.get(lockObject);
                    if (entry == null) {
                        // The new lock is published here and taken below like any other
                        entry = new MonitorEntry(new ReentrantLock());
                        lockTable.put(lockObject, entry);
                    }
                }

                // Wait outside synchronized (lockTable), so that the owner can still call exit; -1 waits without limit
                if (millisecondsTimeout == -1) {
                    entry.getLock().lockInterruptibly();
                } else {
                    // The wait is what remains before the deadline, clamped at zero: with a 100 ms
                    // timeout, where the first lock taken proved stale after 60 ms, the retry
                    // waits at most 40 ms, and after the deadline tryLock only makes an attempt
                    // that does not block.
                    locked = entry.getLock().tryLock(Math.max(0L, deadline - System.nanoTime()), TimeUnit.NANOSECONDS);
                }
                if (!locked) {
                    break;
                }

                // exit may have dropped the entry before this thread got its lock
                synchronized (lockTable) {
                    final MonitorEntry current = lockTable.get(lockObject);
                    if (current == null) {
                        // exit removed the entry while this thread was waiting, but this thread
                        // now holds its lock, so it puts the entry back as the current one.
                        lockTable.put(lockObject, entry);
                        break;
                    }
                    if (current == entry) {
                        break;
                    }
                }
                // Another entry replaced this one, so its lock is given back before the loop
                // retries with the current entry.
                entry.getLock().unlock();
            }
        } catch (IllegalMonitorStateException ex) {
            throw new SynchronizationLockException(ex.getMessage());
        } catch (final InterruptedException e) {
            // Interruption during lockInterruptibly or tryLock is rethrown as
            // ThreadInterruptedException, and no lock is held at that point.
            throw new ThreadInterruptedException(e.getMessage());
        }
 
        // False only when tryLock ran out of time; in that case the entry may stay in the table
        // without its lock held.
        return locked;
    }
}

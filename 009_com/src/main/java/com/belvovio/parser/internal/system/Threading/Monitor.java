package com.belvovio.parser.internal.system.Threading;

import com.belvovio.parser.internal.core.shared.impl.lang.Exceptions.ArgumentNullException2;

import java.util.Hashtable;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Emulates enter and exit with one ReentrantLock per object, kept in a static table while it is
 * held.
 */
public final class Monitor 
{
    /// <summary>
    /// A collection of locks. The key is the synch'ed instance, the value holds a reentrant lock.
    /// </summary>
    private static final Hashtable<Object, LockEntry> locks = new Hashtable<Object, LockEntry>(20);

    /// <summary>
    /// Acquires an exclusive lock on the specified object. The calling thread blocks while another thread holds the lock.
    /// </summary>
    /// <param name="obj">The object to use as a synchronizing object - The object that the lock will be applied to.</param>
    public static void enter(Object obj)
    {
        if (obj == null)
        {
            throw new ArgumentNullException2("obj");
        }
    
        try
        {
            // The table monitor is held across the lookup and insertion, but not while blocking on
            // an object's lock; a lock whose entry was removed meanwhile is released and retried.
            while (true)
            {
                LockEntry entry;
                synchronized (locks)
                {
                    // Hashtable compares keys with equals and hashCode, so equal objects share one
                    // lock.
                    if (locks.containsKey(obj)) 
                    {
                        entry = locks.get(obj);
                    }
                    else
                    {
                        // This is the first enter for this object: create the lock already held by the
                        // caller, then publish it.
                        ReentrantLock synch = new ReentrantLock();
                        synch.lock();
                        entry = new LockEntry(synch);
                        locks.put(obj, entry);
                        return;
                    }
                }
                entry.getLock().lock();
                synchronized (locks)
                {
                    if (locks.get(obj) == entry)
                    {
                        return;
                    }
                }
                entry.getLock().unlock();
            }
        }
        catch (java.lang.IllegalMonitorStateException ex)
        {
            throwNotOwner();
        }
    }

    /// <summary>
    /// Releases an exclusive lock on the specified object.
    /// </summary>
    public static void exit(Object obj)
    {
        if (obj == null)
        {
            throw new ArgumentNullException2("obj");
        }

        try
        {
            synchronized (locks)
            {
                // Exiting an object with no entry, or one whose lock another thread holds, throws
                // SynchronizationLockException.
                if (locks.containsKey(obj)) 
                {
                    LockEntry entry = locks.get(obj);
                    ReentrantLock synch = entry.getLock();
                    if (synch.isHeldByCurrentThread()) 
                    {
                        // unlock releases one hold, so a reentrant owner must call exit once per
                        // enter before the entry can go.
                        synch.unlock();

                        // Remove the entry once no thread holds or waits on the lock.
                        if (!synch.hasQueuedThreads() && !synch.isLocked()) 
                        {
                            locks.remove(obj);
                        }
                    } 
                    else 
                    {
                        throwNotOwner();
                    }
                } 
                else 
                {
                    throwNotOwner();
                }
            }
        }
        catch (java.lang.IllegalMonitorStateException ex)
        {
            throwNotOwner();
        }
    }
                
    /**
     * Shared by enter and exit so every ownership error carries the same message.
     */
    private static void throwNotOwner()
    {
        throw new SynchronizationLockException("Object synchronization method was called from an unsynchronized block of code.");
    }

    /// <summary>
    /// Holds a reentrant lock and a lock event.
    /// </summary>
    private static class LockEntry
    {
        private ReentrantLock lock;
        private LockEvent waiter;

        private LockEntry(ReentrantLock lock)
        {
            this.lock = lock;
            waiter = new LockEvent(false);
        }

        /// <summary>
        /// Gets a reentrant lock.
        /// </summary>
        public ReentrantLock getLock()
        {
            return lock;
        }

        /**
         * Unlike EventWaitHandle.set, this wakes a single waiter with notify rather than
         * notifyAll.
         */
        private class LockEvent extends EventWaitHandle
        {
            /// <summary>
            /// Initializes a new instance of the LockEvent class with a Boolean value indicating whether to set the initial state to signaled.
            /// </summary>
            /// <param name="initialState">true to set the initial state to signaled; false to set the initial state to nonsignaled.</param>
            LockEvent(boolean initialState)
            {
                // Mode 1, so a wait does not clear the signal.
                super(initialState, 1);
            }

            /// <summary>
            /// Sets the state of the event to signaled, allowing one waiting thread to proceed.
            /// </summary>
            @Override
            public boolean set()
            {
                synchronized (syncRoot)
                {
                    signaled = true;

                    syncRoot.notify();

                    getLatch().countDown();
                }

                return true;
            }
        }
    }
}

package com.aspose.email.system.threading;

import com.aspose.email.system.exceptions.ThreadInterruptedException;

import java.util.concurrent.locks.ReentrantLock;

/**
 * What {@link Monitor} keeps for one locked object: the lock, and the handle on which threads that wait for a
 * pulse of that object wait.
 */
final class LockEntry
{
    private final ReentrantLock lock;
    private final PulseHandle waitHandle = new PulseHandle();

    LockEntry(ReentrantLock lock)
    {
        this.lock = lock;
    }

    ReentrantLock getLock()
    {
        return lock;
    }

    PulseHandle getWaitHandle()
    {
        return waitHandle;
    }

    /**
     * Releases waiting threads: {@link #set()} one of them, {@link #setAll()} all that wait at that time.
     */
    static final class PulseHandle
    {
        private int waiting;
        private int released;

        synchronized void set()
        {
            if (released < waiting)
            {
                released++;
                notifyAll();
            }
        }

        synchronized void setAll()
        {
            released = waiting;
            notifyAll();
        }

        /**
         * Waits for a pulse, at most the given milliseconds (-1: no limit).
         *
         * @return whether a pulse came
         */
        synchronized boolean waitOne(int millisecondsTimeout)
        {
            waiting++;
            long deadline = System.currentTimeMillis() + millisecondsTimeout;
            try
            {
                while (released == 0)
                {
                    if (millisecondsTimeout < 0)
                    {
                        wait();
                    }
                    else
                    {
                        long left = deadline - System.currentTimeMillis();
                        if (left <= 0)
                        {
                            return false;
                        }
                        wait(left);
                    }
                }
                released--;
                return true;
            }
            catch (InterruptedException e)
            {
                Thread.currentThread().interrupt();
                throw new ThreadInterruptedException(e.getMessage());
            }
            finally
            {
                waiting--;
            }
        }
    }
}

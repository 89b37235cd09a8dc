/*
 * Checks an auto-reset EventWaitHandle with two waiters: each set releases exactly one of them,
 * whether they wait without limit or with a timeout. Waiter threads count successful waits in a
 * shared counter. Sleeps give the waiters time to block before set and to wake after it.
 */
package com.aspose.email.system.threading;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.jupiter.api.Test;

class WaitHandleTest
{
    /**
     * Starts a thread that waits on handle with the given timeout, where -1 means no limit here,
     * and increments released only if the wait succeeds.
     */
    private static Thread waiter(final EventWaitHandle handle, final int timeout, final AtomicInteger released)
    {
        Thread thread = new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                if (handle.waitOne(timeout))
                {
                    released.incrementAndGet();
                }
            }
        });
        thread.start();
        return thread;
    }

    @Test
    void oneSetOfAnAutoResetHandleReleasesOneOfTwoWaitersWithoutLimit() throws InterruptedException
    {
        EventWaitHandle handle = new EventWaitHandle(false, EventWaitHandle.AUTO_RESET);
        AtomicInteger released = new AtomicInteger();
        Thread first = waiter(handle, -1, released);
        Thread second = waiter(handle, -1, released);
        Thread.sleep(100);
        handle.set();
        Thread.sleep(200);
        // An auto-reset handle wakes one waiter per set and then resets, so the count is 1, not 2.
        assertEquals(1, released.get());
        handle.set();
        first.join(5000);
        second.join(5000);
        assertEquals(2, released.get());
    }

    @Test
    void aTimedWaiterWhoseSignalAnotherTookWaitsOutItsTime() throws InterruptedException
    {
        EventWaitHandle handle = new EventWaitHandle(false, EventWaitHandle.AUTO_RESET);
        AtomicInteger released = new AtomicInteger();
        Thread first = waiter(handle, 3000, released);
        Thread second = waiter(handle, 3000, released);
        Thread.sleep(100);
        handle.set();
        Thread.sleep(200);
        assertEquals(1, released.get());
        // The waiter that missed the first signal is still blocked within its 3000 timeout rather
        // than having returned.
        assertTrue(first.isAlive() || second.isAlive());
        handle.set();
        first.join(5000);
        second.join(5000);
        assertEquals(2, released.get());
        // Each signal was consumed by a waiter, so the handle is back to unset and a zero-timeout
        // wait fails.
        assertFalse(handle.waitOne(0));
    }
}

/*
 * Checks Monitor's enter, tryEnter and exit. The owner of a lock can enter it again, other threads
 * are kept out until every enter is matched by an exit, and a waiting tryEnter or enter gets the
 * lock once the owner exits. Each test coordinates its second thread by join, a latch or a sleep.
 */
package com.aspose.email.system.threading;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;

import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.jupiter.api.Test;

class MonitorTest
{
    /**
     * Runs one tryEnter with a timeout of 20 on a fresh thread and releases the lock there if it
     * was taken. It reports the outcome after join, so the helper never leaves the lock held.
     */
    private static boolean tryEnterFromOtherThread(final Object lock) throws InterruptedException
    {
        final AtomicBoolean entered = new AtomicBoolean();
        Thread other = new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                entered.set(Monitor.tryEnter(lock, 20));
                if (entered.get())
                {
                    Monitor.exit(lock);
                }
            }
        });
        other.start();
        other.join();
        return entered.get();
    }

    @Test
    void aHeldLockKeepsOtherThreadsOutUntilItIsExited() throws InterruptedException
    {
        Object lock = new Object();
        Monitor.enter(lock);
        // The owner can enter again, and its two enters now need two exits.
        assertTrue(Monitor.tryEnter(lock));
        Monitor.exit(lock);
        // After one exit the lock is still held once, so another thread must fail to enter.
        assertFalse(tryEnterFromOtherThread(lock));
        Monitor.exit(lock);
        // The second exit frees the lock fully, so the other thread now succeeds.
        assertTrue(tryEnterFromOtherThread(lock));
    }

    @Test
    void aWaitingTryEnterGetsTheLockOnceItsOwnerExits() throws InterruptedException
    {
        final Object lock = new Object();
        final CountDownLatch held = new CountDownLatch(1);
        Thread owner = new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                Monitor.enter(lock);
                held.countDown();
                try
                {
                    Thread.sleep(100);
                }
                catch (InterruptedException e)
                {
                }
                Monitor.exit(lock);
            }
        });
        owner.start();
        // Waiting on the latch makes sure the owner holds the lock before tryEnter begins, so
        // tryEnter must actually wait out the owner's 100 ms sleep.
        held.await();
        assertTrue(Monitor.tryEnter(lock, 5000));
        Monitor.exit(lock);
        owner.join();
    }

    @Test
    void anEnterThatWaitsForTheOwnerGetsTheLockOnceItsOwnerExits()
    {
        // The preemptive timeout fails the test after 5 seconds instead of hanging if the blocked
        // enter never wakes. The daemon flag keeps such a stuck thread from holding the JVM open.
        assertTimeoutPreemptively(Duration.ofSeconds(5), () -> {
            final Object lock = new Object();
            Monitor.enter(lock);
            Thread other = new Thread(new Runnable()
            {
                @Override
                public void run()
                {
                    Monitor.enter(lock);
                    Monitor.exit(lock);
                }
            });
            other.setDaemon(true);
            other.start();
            Thread.sleep(100);
            Monitor.exit(lock);
            other.join();
        });
    }
}

package com.belvovio.parser.internal.concurrency.threading;

/**
 * Wait handle that can be signaled and reset.
 */
public class SignalWaiter extends WaitHandleBase {
    /**
     * @param initialState Whether the wait handle should be initially
     *                     signaled.
     * @param cnt          Hold count; zero makes the handle reset itself
     *                     after a successful wait.
     */
    public SignalWaiter(boolean initialState, int cnt) {
        // Starting signaled lets the first wait return true at once, without a set call.
        signaled = initialState;
        holdCount = cnt;
    }

    /**
     * Resets the signal.
     *
     * @return true if the operation succeeds.
     */
    public boolean reset() {
        // Only the flag is cleared; the latch keeps whatever count it has.
        synchronized (syncRoot) {
            signaled = false;
        }

        return true;
    }

    /**
     * Sets the signal.
     *
     * @return true if the operation succeeds.
     */
    public boolean set() {
        // Flag, wakeup and latch change all happen under syncRoot, so a woken waiter always sees
        // signaled as true.
        synchronized (syncRoot) {
            signaled = true;
            syncRoot.notifyAll();
            getLatch().countDown();
        }

        return true;
    }
}

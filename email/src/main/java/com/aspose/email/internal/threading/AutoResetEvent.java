package com.aspose.email.internal.threading;

/**
 * An event that releases one waiting thread when set and then resets itself.
 */
public class AutoResetEvent {
    private boolean signaled;

    public AutoResetEvent(boolean initialState) {
        this.signaled = initialState;
    }

    /**
     * Waits until the event is set, then resets it.
     */
    public synchronized boolean waitOne() {
        while (!signaled) {
            try {
                wait();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        signaled = false;
        return true;
    }

    public synchronized boolean set() {
        signaled = true;
        notify();
        return true;
    }

    public synchronized boolean reset() {
        signaled = false;
        return true;
    }

    public void close() {
    }
}

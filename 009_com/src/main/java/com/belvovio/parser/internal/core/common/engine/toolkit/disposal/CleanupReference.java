/*
 * Tracks Cleanable objects through phantom references so that each one's cleanup action can still
 * run once the object itself is unreachable. register captures the object's cleanup action, files
 * the new reference in the id-keyed registry against the shared queue, starts the single daemon
 * cleaner thread, and returns the id as a handle. runCleanup removes the entry and runs the
 * action. unregister removes the entry and drops the action, so a later runCleanup on that
 * reference does nothing.
 */
package com.belvovio.parser.internal.core.common.engine.toolkit.disposal;

import java.lang.ref.PhantomReference;
import java.lang.ref.ReferenceQueue;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class CleanupReference<T extends Cleanable> extends PhantomReference<T> {
    /**
     * Every reference is created against this one queue. The JVM enqueues a reference here once
     * its referent becomes phantom-reachable.
     */
    static final ReferenceQueue<Cleanable> queue = new ReferenceQueue<Cleanable>();
    // Hash table of active Disposers
    private static final HashMap<Integer, CleanupReference<?>> registry = new HashMap<Integer, CleanupReference<?>>();
    // Keep reference so cleanup thread is not started twice.
    private static Thread cleanerThread = null;
    // Id counter
    private static final AtomicInteger idCounter = new AtomicInteger(0);
    private static final Object registryLock = new Object();
    /**
     * The action is read once, at construction. It cannot come from the referent later, because a
     * phantom reference's get always returns null.
     */
    private Runnable action;
    private final int id;

    private CleanupReference(T referent) {
        super(referent, queue);
        this.action = referent.getCleanupAction();
        // Ids start at 1 and rise by one for each new reference.
        this.id = idCounter.incrementAndGet();
        synchronized (registryLock) {
            registry.put(id, this);
        }
    }


    void runCleanup() {
        synchronized (registryLock) {
            // The entry is removed before the action runs, and the action then runs outside the
            // lock.
            registry.remove(id);
        }
        if (action != null) {
            action.run();
        }
    }

    private void clearAction() {
        this.action = null;
    }

    public static synchronized <T extends Cleanable> int register(T referent) {
        CleanupReference r = new CleanupReference(referent);
        startCleaner();
        return r.id;
    }

    public static synchronized void unregister(int id) {
        CleanupReference r;
        synchronized (registryLock) {
            r = registry.remove(id);
        }
        // An unknown or already-removed id yields null here, so unregistering the same id twice
        // does nothing.
        if (r != null)
            r.clearAction();
    }

    /**
     * Starts cleanup thread.
     */
    private static synchronized void startCleaner() {
        // A second register call returns here, so only one cleaner thread runs until stopCleaner
        // clears the field.
        if (cleanerThread != null) {
            return;
        }

        cleanerThread = new Thread(new CleanerTask());
        cleanerThread.setName("DisposerCleaner");
        cleanerThread.setDaemon(true);
        cleanerThread.start();
    }

    /**
     * Clears the cleanup thread reference so that the next registration starts a new thread.
     */
    static synchronized void stopCleaner() {
        cleanerThread = null;
    }
}

/*
 * Keeps a process-wide map from int handles to weak references, and every map access happens under
 * one lock. Handles come from a wrapping counter that skips handles still in the map. lookup drops
 * an entry whose object was collected, and dead entries are also swept in bulk once the map holds
 * over 100 entries and more than 100 ms have passed since the last sweep.
 */
package com.aspose.slides.internal.runtime.handles;

import com.aspose.slides.runtime.convert.ArgumentNullException;

import java.lang.ref.WeakReference;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

class WeakRegistry {
    private static final HashMap<Integer, WeakReference<Object>> refs = new HashMap<Integer, WeakReference<Object>>();
    private static final Object lock = new Object();
    private static int counter = 0;
    private static BigInteger totalRegistered = BigInteger.ZERO;
    private static long lastPurge = 0;

    private static boolean shouldPurge() {
        return (refs.size() > 100) && (System.currentTimeMillis() - lastPurge > 100L);
    }

    /**
     * Keys are gathered first and removed afterwards, since removing from a HashMap while
     * iterating its entry set throws ConcurrentModificationException.
     */
    private static void purgeDeadRefs() {
        ArrayList<Integer> dead = new ArrayList<Integer>();
        for (Map.Entry<Integer, WeakReference<Object>> e : refs.entrySet()) {
            if (e.getValue().get() == null)
                dead.add(e.getKey());
        }
        for (Integer key : dead)
            refs.remove(key);
        lastPurge = System.currentTimeMillis();
    }

    private static Integer register(WeakReference<Object> ref) {
        synchronized (lock) {
            if (shouldPurge())
                purgeDeadRefs();
            Integer index;
            do {
                index = nextHandle();
            } while (refs.containsKey(index));
            refs.put(index, ref);
            totalRegistered = totalRegistered.add(BigInteger.ONE);
            return index;
        }
    }

    /**
     * Counts 1, 2, ... up to Integer.MAX_VALUE, then wraps to 0. It is only called under the lock,
     * from register.
     */
    private static int nextHandle() {
        if (counter == Integer.MAX_VALUE)
            counter = 0;
        else
            counter++;
        return counter;
    }

    public static int registerObject(Object obj) {
        if (obj == null)
            throw new ArgumentNullException("data");
        return register(new WeakReference<Object>(obj));
    }

    public static Object lookup(int key) {
        synchronized (lock) {
            WeakReference<Object> ref = refs.get(key);
            if (ref == null)
                return null;
            Object target = ref.get();
            // Removing the dead entry frees its handle for reuse by register.
            if (target == null)
                refs.remove(key);
            return target;
        }
    }

    /**
     * Counts every registration ever made, and unregistering or purging never lowers it.
     */
    public static BigInteger getTotalRegistered() {
        synchronized (lock) {
            return totalRegistered;
        }
    }

    public static int size() {
        synchronized (lock) {
            if (shouldPurge())
                purgeDeadRefs();
            return refs.size();
        }
    }

    public static void unregister(Integer handle) {
        synchronized (lock) {
            refs.remove(handle);
        }
    }
}

/*
 * Hands out integer handles for objects while holding them only weakly, so registration does not
 * keep a target alive. register allocates a free id under a shared lock, resolve maps an id back
 * to its object or null, and release forgets an id. Entries whose objects were collected are
 * removed lazily, by resolve or by periodic sweeps.
 */
package com.belvovio.parser.internal.core.toolkit.cachekeys;

import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.Exceptions.ArgumentNullException;

import java.lang.ref.WeakReference;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

class WeakObjectRegistry {

    private final static HashMap<Integer, WeakReference<Object>> registry = new HashMap<Integer, WeakReference<Object>>();
    private final static Object lock = new Object();
    private static int counter = 0;
    private static BigInteger totalRegistered = BigInteger.ZERO;
    private static long lastCleanupTime = 0;

    /**
     * A sweep runs only when the map holds more than 100 entries and over 100 ms have passed since
     * the last one.
     */
    private static boolean needsCleanup() {
        return registry.size() > 100 && System.currentTimeMillis() - lastCleanupTime > 100;
    }

    private static void purgeCleared() {
        // Keys are collected first because removing entries while iterating the entry set would
        // throw ConcurrentModificationException.
        final ArrayList<Integer> toRemove = new ArrayList<Integer>();
        for (final Map.Entry<Integer, WeakReference<Object>> entry : registry.entrySet()) {
            if (entry.getValue().get() == null) {
                toRemove.add(entry.getKey());
            }
        }
        for (final Integer key : toRemove) {
            registry.remove(key);
        }

        lastCleanupTime = System.currentTimeMillis();
    }

    private static Integer allocateKey(final WeakReference<Object> reference) {
        synchronized (lock) {
            if (needsCleanup()) {
                purgeCleared();
            }
            Integer result;
            // Skips ids still in use, which matters once the counter has wrapped.
            do {
                result = nextId();
            } while (registry.containsKey(result));
            registry.put(result, reference);
            totalRegistered = totalRegistered.add(BigInteger.ONE);
            return result;
        }
    }

    /**
     * Counts from 1 up to Integer.MAX_VALUE and then restarts at 0, so id 0 appears only after a
     * wrap.
     */
    private static int nextId() {
        if (counter == Integer.MAX_VALUE) {
            counter = 0;
        } else {
            counter++;
        }
        return counter;
    }

    public static int register(final Object data) {
        if (data == null) {
            throw new ArgumentNullException("data");
        }
        return allocateKey(new WeakReference<Object>(data));
    }

    public static Object resolve(final int key) {
        synchronized (lock) {
            final WeakReference<Object> ref = registry.get(key);
            if (ref == null) {
                return null;
            } else {
                final Object data = ref.get();
                if (data == null) {
                    // A cleared reference is removed here, so its id can be handed out again.
                    registry.remove(key);
                }
                return data;
            }
        }
    }

    public static void release(final Integer key) {
        synchronized (lock) {
            registry.remove(key);
        }
    }
}

/*
 * Wraps a HashMap with a reader-writer lock: lookups take the shared read lock and changes take
 * the exclusive write lock, each released in a finally block so an exception cannot leave it held.
 * size, values and iterator read the map directly without the lock, and values and iterator return
 * the HashMap's own views.
 */
package com.belvovio.parser.internal.core.common.imaging.tools.memory;

import com.belvovio.parser.internal.core.common.imaging.tools.Exceptions.ArgumentException;
import com.belvovio.parser.internal.core.common.imaging.tools.threading.ReaderWriterLock;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class SynchronizedMap<TKey, TValue> implements Iterable<Map.Entry<TKey, TValue>> {
    private final HashMap<TKey, TValue> map = new HashMap<TKey, TValue>();

    private final ReaderWriterLock lock = new ReaderWriterLock();

    public final int size() {
        return this.map.size();
    }

    public final Collection<TValue> values() {
        return map.values();
    }

    public final TValue get(TKey key) {
        lock.acquireReadLock();
        try {
            return map.get(key);
        } finally {
            lock.releaseReadLock();
        }
    }

    public final void clear() {
        lock.acquireWriteLock();
        try {
            map.clear();
        } finally {
            lock.releaseWriteLock();
        }
    }

    public final boolean containsKey(TKey key) {
        lock.acquireReadLock();
        try {
            return map.containsKey(key);
        } finally {
            lock.releaseReadLock();
        }
    }

    public final void put(TKey key, TValue value) {
        lock.acquireWriteLock();
        try {
            this.map.put(key, value);
        } finally {
            lock.releaseWriteLock();
        }
    }

    /**
     * Returns true only if a non-null value was stored for the key; a key mapped to null gives
     * false even though the mapping is removed.
     */
    public final boolean remove(TKey key) {
        lock.acquireWriteLock();
        try {
            return this.map.remove(key) != null;
        } finally {
            lock.releaseWriteLock();
        }
    }

    /**
     * Performs the same locked read as get.
     */
    public TValue lookup(TKey key) {
        lock.acquireReadLock();
        try {
            return map.get(key);
        } finally {
            lock.releaseReadLock();
        }
    }

    /**
     * put replaces any existing value, so a duplicate key still returns true here; false comes
     * only from an ArgumentException raised by put.
     */
    public final boolean tryPut(TKey key, TValue value) {
        try {
            this.put(key, value);
            return true;
        } catch (ArgumentException e) {
            return false;
        }
    }

    @Override
    public Iterator<Map.Entry<TKey, TValue>> iterator() {
        return this.map.entrySet().iterator();
    }
}

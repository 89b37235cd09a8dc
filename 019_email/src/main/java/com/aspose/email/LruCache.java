/*
 * Bounds the number of entries by capacity, keeping values in a dictionary and key usage in an
 * insertion-ordered set whose first key is the least recently used. Both put and get move a key to
 * the end, and put drops the first key once the dictionary is full. Every public method locks on
 * the order set.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.Dictionary;

import java.util.Iterator;
import java.util.LinkedHashSet;

/**
 Simple least recently used cache implementation.
*/
class LruCache<K, V> {
    private final Dictionary<K, V> map;
    private final LinkedHashSet<K> keyOrder = new LinkedHashSet<K>();
    private int capacity;

    public LruCache() {
        this(10);
    }

    public LruCache(int capacity) {
        this.map = new Dictionary<K, V>(capacity);
        this.capacity = capacity;
    }

    public final void put(K key, V value) {
        synchronized (keyOrder) {
            // Removing an existing key first means a replacement never forces an eviction and
            // moves the key to the newest position.
            if (map.removeItemByKey(key)) {
                keyOrder.remove(key);
            }
            evictOldest();
            keyOrder.add(key);
            map.set_Item(key, value);
        }
    }

    /**
     * Callers already hold the lock; with capacity 2 and keys A then B stored, a put of C removes
     * A.
     */
    private void evictOldest() {
        if (map.size() == capacity) {
            K oldest = null;
            Iterator<K> iterator = keyOrder.iterator();
            if (iterator != null && iterator.hasNext())
                oldest = iterator.next();
            map.removeItemByKey(oldest);
            keyOrder.remove(oldest);
        }
    }

    public final void remove(K key) {
        synchronized (keyOrder) {
            if (map.removeItemByKey(key)) {
                keyOrder.remove(key);
            }
        }
    }

    public final V get(K key) {
        synchronized (keyOrder) {
            V value = null;
            Object[] output = { value };
            boolean result = map.tryGetValue(key, output);
            value = (V) output[0];
            // Only a hit refreshes the key's position; a miss leaves the order untouched.
            if (result) {
                keyOrder.remove(key);
                keyOrder.add(key);
            }
            return value;
        }
    }
}

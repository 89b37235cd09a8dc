/*
 * Maps keys to values up to a fixed capacity and drops the least recently used key when full. map
 * holds the entries and order tracks recency. Both are changed together under a lock on order, so
 * put, get and remove always see them in step.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.Dictionary;

import java.util.Iterator;
import java.util.LinkedHashSet;

class LruCache<K, V> {
    private final Dictionary<K, V> map;
    private int capacity;
    // keys in order of use, least recently used first
    private final LinkedHashSet<K> order = new LinkedHashSet<K>();

    public LruCache() {
        this(10);
    }

    public LruCache(int capacity) {
        map = new Dictionary<K, V>(capacity);
        this.capacity = capacity;
    }

    public final void put(K key, V value) {
        synchronized (order) {
            // Removing an existing key first means that replacing a value never triggers an
            // eviction.
            boolean contains = map.removeItemByKey(key);
            if (contains) {
                order.remove(key);
            }

            evictOldest();

            order.add(key);
            map.set_Item(key, value);
        }
    }

    private void evictOldest() {
        // Eviction runs only when size equals capacity, before the new key goes in. For example,
        // with capacity 2: put a, put b, then get a leaves the order as b, a, so put c drops b.
        if (map.size() == capacity) {
            K lastKey = null;
            Iterator<K> iter = order.iterator();
            if (iter != null && iter.hasNext()) {
                lastKey = iter.next();
            }

            map.removeItemByKey(lastKey);
            order.remove(lastKey);
        }
    }

    public final void remove(K key) {
        synchronized (order) {
            boolean contains = map.removeItemByKey(key);
            if (contains) {
                order.remove(key);
            }
        }
    }

    public final V get(K key) {
        synchronized (order) {
            V value = null;
            Object[] valueContainer = new Object[1];
            valueContainer[0] = value;
            boolean contains = map.tryGetValue(key, valueContainer);
            value = (V)valueContainer[0];
            // A hit moves the key to the end of order. A miss returns null and leaves order alone.
            if (contains) {
                order.remove(key);
                order.add(key);
            }

            return value;
        }
    }
}

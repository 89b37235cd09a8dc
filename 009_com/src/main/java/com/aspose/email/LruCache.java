/*
 * Keeps at most capacity entries, ten by default, and evicts the least recently used one. Values
 * live in the dictionary, while the LinkedHashSet records keys from oldest to newest use; put and
 * a successful get move a key to the newest end. All three public operations lock on keyOrder, so
 * the two structures change together.
 */
package com.aspose.email;

import com.belvovio.parser.internal.collections.generic.ObjectDictionary;

import java.util.Iterator;
import java.util.LinkedHashSet;

class LruCache<K, V> {
    private final ObjectDictionary<K, V> map;
    private final LinkedHashSet<K> keyOrder = new LinkedHashSet<>();
    private int capacity;

    public LruCache() {
        this(10);
    }

    public LruCache(int capacity) {
        map = new ObjectDictionary<>(capacity);
        this.capacity = capacity;
    }

    public final void put(K key, V value) {
        synchronized (keyOrder) {
            if (map.removeItemByKey(key)) {
                keyOrder.remove(key);
            }

            // Eviction happens only when the map is exactly full, and an existing key was removed
            // above, so updating it never evicts another key. With capacity 2: put a, put b, get
            // a, put c evicts b.
            evictOldest();

            keyOrder.add(key);
            map.set_Item(key, value);
        }
    }

    private void evictOldest() {
        if (map.size() == capacity) {
            K eldestKey = null;
            Iterator<K> iterator = keyOrder.iterator();
            if (iterator != null && iterator.hasNext()) {
                eldestKey = iterator.next();
            }
            map.removeItemByKey(eldestKey);
            keyOrder.remove(eldestKey);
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
            Object[] ref = {value};
            boolean isExist = map.tryGetValue(key, ref);
            value = (V) ref[0];
            if (isExist) {
                // Removing and re-adding the key moves it to the end of insertion order, which
                // marks it as newest.
                keyOrder.remove(key);
                keyOrder.add(key);
            }

            return value;
        }
    }
}

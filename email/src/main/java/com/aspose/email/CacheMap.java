package com.aspose.email;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A bounded cache: keeps the most recently used entries, dropping the least recently used one
 * when more than the capacity are held. A missing key gives null.
 */
class CacheMap<K, V> {
    private static final int DEFAULT_CAPACITY = 1024;

    private final LinkedHashMap<K, V> map;

    CacheMap() {
        this(DEFAULT_CAPACITY);
    }

    CacheMap(final int capacity) {
        this.map = new LinkedHashMap<K, V>(16, 0.75f, true) {
            @Override
            protected boolean removeEldestEntry(Map.Entry<K, V> eldest) {
                return size() > capacity;
            }
        };
    }

    V get(K key) {
        return map.get(key);
    }

    void put(K key, V value) {
        map.put(key, value);
    }

    void remove(K key) {
        map.remove(key);
    }

    void clear() {
        map.clear();
    }

    int size() {
        return map.size();
    }
}

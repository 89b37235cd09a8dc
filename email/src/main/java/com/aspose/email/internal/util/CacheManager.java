package com.aspose.email.internal.util;

import java.util.concurrent.ConcurrentHashMap;

/**
 * One process-wide store of cached objects by key.
 */
public final class CacheManager {

    private static final CacheManager INSTANCE = new CacheManager();

    private final ConcurrentHashMap<Object, Object> items = new ConcurrentHashMap<Object, Object>();

    private CacheManager() {
    }

    public static CacheManager getInstance() {
        return INSTANCE;
    }

    /** The object cached under the key, or null. */
    public Object get(Object key) {
        return key == null ? null : items.get(key);
    }

    /** Caches the object under the key (a null value removes the entry). */
    public void put(Object key, Object value) {
        if (value == null) {
            items.remove(key);
        } else {
            items.put(key, value);
        }
    }
}

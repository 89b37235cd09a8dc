/*
 * Holds one process-wide map from string keys to arbitrary objects, created on first getInstance
 * call. set adds or replaces a value and get reads it back.
 */
package com.belvovio.parser.internal.arrays.ms.System;

import com.belvovio.parser.internal.compat.arrays.ms.System.Collections.Generic.Dictionary;

public final class GlobalStore {
    private static GlobalStore instance;

    /**
     * Gets instance of GlobalStore
     * @return instance of GlobalStore
     */
    public static GlobalStore getInstance() {
        if (instance == null) {
            instance = new GlobalStore();
        }

        return instance;
    }

    private final Dictionary<String, Object> store;

    private GlobalStore() {
        store = new Dictionary<String, Object>();
    }

    public Object get(String key) {
        // The one-element array is tryGetValue's output slot; if nothing is written, its initial
        // null is returned.
        Object[] out = { null };
        this.store.tryGetValue(key, out);
        return out[0];
    }

    public void set(String key, Object value) {
        this.store.set_Item(key, value);
    }
}

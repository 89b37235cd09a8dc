/*
 * Holds one process-wide, string-keyed map of objects, created on the first getInstance call; set
 * adds or replaces an entry, and get reads one back.
 */
package com.belvovio.parser.internal.c.a.i.t.util2;

public final class ObjectCache {

    private static ObjectCache instance;
    private final com.belvovio.parser.internal.core.base.dotnet.runtime.collections.Generic.Dictionary<String, Object> values =
            new com.belvovio.parser.internal.core.base.dotnet.runtime.collections.Generic.Dictionary<String, Object>();

    private ObjectCache() {
    }

    public static ObjectCache getInstance() {
        if (instance == null) {
            instance = new ObjectCache();
        }

        return instance;
    }

    public Object get(String key) {
        Object[] value = new Object[]{null};
        // tryGetValue fills the one-element array only for a known key, so a missing key returns
        // null, as does a key stored with null.
        values.tryGetValue(key, value);
        return value[0];
    }

    public void set(String key, Object value) {
        values.set_Item(key, value);
    }
}

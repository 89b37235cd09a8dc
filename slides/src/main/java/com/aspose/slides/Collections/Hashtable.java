package com.aspose.slides.Collections;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A map of object keys to object values with the members of a .NET Hashtable: addItem refuses a
 * key that is already there, set_Item adds or replaces, get_Item gives null for a missing key.
 */
public class Hashtable {
    private final Map<Object, Object> map;

    public Hashtable() {
        map = new LinkedHashMap<Object, Object>();
    }

    public Hashtable(int capacity) {
        map = new LinkedHashMap<Object, Object>(Math.max(capacity, 1));
    }

    public void addItem(Object key, Object value) {
        if (key == null) {
            throw new NullPointerException("key");
        }
        if (map.containsKey(key)) {
            throw new IllegalArgumentException("an item with the same key has already been added: " + key);
        }
        map.put(key, value);
    }

    public Object get_Item(Object key) {
        return map.get(key);
    }

    public void set_Item(Object key, Object value) {
        if (key == null) {
            throw new NullPointerException("key");
        }
        map.put(key, value);
    }

    public boolean containsKey(Object key) {
        return map.containsKey(key);
    }

    public boolean contains(Object key) {
        return map.containsKey(key);
    }

    public boolean containsValue(Object value) {
        return map.containsValue(value);
    }

    public void removeItem(Object key) {
        map.remove(key);
    }

    public void clear() {
        map.clear();
    }

    public int size() {
        return map.size();
    }

    /** The keys, a live view. */
    public Collection<Object> getKeys() {
        return map.keySet();
    }

    /** The values, a live view. */
    public Collection<Object> getValues() {
        return map.values();
    }

    public boolean isFixedSize() {
        return false;
    }

    public boolean isReadOnly() {
        return false;
    }

    public boolean isSynchronized() {
        return false;
    }

    public Object getSyncRoot() {
        return this;
    }
}

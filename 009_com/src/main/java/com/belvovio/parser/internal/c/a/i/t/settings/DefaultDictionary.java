/*
 * Wraps a Dictionary so that get returns a fixed default for any key it does not hold, while put
 * replaces the value of an existing key or adds a new entry.
 */
package com.belvovio.parser.internal.c.a.i.t.settings;

import com.belvovio.parser.internal.core.engine.imaging.runtime.collections.Generic.Dictionary;

public class DefaultDictionary<TKey, T> {
    private final Dictionary<TKey, T> items = new Dictionary<TKey, T>();
    /**
     * Null unless the one-argument constructor set it; get returns this same value for every
     * missing key.
     */
    private T defaultValue;
    
    public DefaultDictionary() {
    }
    
    public DefaultDictionary(T defaultValue) {
        this.defaultValue = defaultValue;
    }
    
    /**
     * containsKey is checked first so an existing key goes through set_Item and only a new key is
     * passed to addItem.
     */
    public void put(TKey key, T value) {   
        if (items.containsKey(key)) {
            items.set_Item(key, value);
        } else {
            items.addItem(key, value);
        }
    }
    
    public T get(TKey key) {
        if (items.containsKey(key)) {
            return items.get_Item(key);
        }
        
        return defaultValue;
    }
    
    public boolean containsKey(TKey key) {
        return items.containsKey(key);
    }
    
    public int size() {
        return items.size();
    }
}

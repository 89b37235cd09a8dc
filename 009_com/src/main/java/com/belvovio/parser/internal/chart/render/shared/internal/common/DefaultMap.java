/*
 * Wraps a Dictionary so that looking up an absent key returns a stored default instead of failing.
 * put inserts or overwrites entries, and get, containsKey and count read the same dictionary.
 */
package com.belvovio.parser.internal.chart.render.shared.internal.common;

import com.belvovio.parser.internal.chart.render.shared.Collections.Generic.Dictionary;
import com.belvovio.parser.internal.chart.render.shared.internal.reflection.TypeHelper;

public class DefaultMap<TKey, T> {
    private Class<TKey> keyType;
    private Class<T> valueType;
    private final Dictionary<TKey, T> dictionary;
    /**
     * Returned by get for any key that is not present. It stays null when the map is built with
     * the no-argument constructor.
     */
    private T defaultValue;

    public DefaultMap(Class<TKey> keyType, Class<T> valueType) {
        // The default comes from TypeHelper for the value class, and the result is cast to T
        // without a check.
        this(keyType, valueType, (T) TypeHelper.getDefaultValue(valueType));
    }

    public DefaultMap() {
        this.dictionary = new Dictionary<TKey, T>();
    }

    public DefaultMap(Class<TKey> keyType, Class<T> valueType, T value) {
        this.keyType = keyType;
        this.valueType = valueType;
        this.dictionary = new Dictionary<TKey, T>();
        this.defaultValue = value;
    }

    public final void put(TKey key, T value) {
        // Checks for the key first, so an existing key is replaced through set_Item and a new key
        // is added through addItem.
        if (this.dictionary.containsKey(key)) {
            this.dictionary.set_Item(key, value);
        } else {
            this.dictionary.addItem(key, value);
        }

    }

    public final T get(TKey key) {
        if (this.dictionary.containsKey(key)) {
            return this.dictionary.get_Item(key);
        } else {
            return this.defaultValue;
        }
    }

    public final boolean containsKey(TKey key) {
        return this.dictionary.containsKey(key);
    }

    public final int count() {
        return this.dictionary.size();
    }
}

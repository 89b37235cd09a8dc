/*
 * Wraps a Dictionary together with a value class, so a lookup of an absent key returns a newly
 * created instance of that class instead of null. Writes lock on the inner dictionary, and dispose
 * only clears the entries.
 */
package com.belvovio.parser.internal.c.a.pd.internal.l29y;

import com.belvovio.parser.internal.c.a.pd.internal.l89k.ValueConverter;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.Dictionary;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Disposable;

public class TypedDictionary<TKey, TValue> implements Disposable {

    private Dictionary<TKey, TValue> dictionary;
    private Class<TValue> valueType;

    public TypedDictionary(Class<TValue> valueType) {
        this.valueType = valueType;
        this.dictionary = new Dictionary<TKey, TValue>();
    }

    public TValue get(TKey key) {
        return this.getOrDefault(key);
    }

    public void put(TKey key, TValue dictionary) {
        this.putValue(key, dictionary);
    }

    private void putValue(TKey key, TValue value) {
        synchronized (this.dictionary) {
            this.dictionary.set_Item(key, value);
        }
    }

    public boolean containsKey(TKey key) {
        return this.dictionary.containsKey(key);
    }

    /**
     * The default made by ValueConverter.createInstance is not stored. Each miss on the same key
     * therefore yields a separate new object, and changes to it are not kept.
     */
    private TValue getOrDefault(TKey key) {
        if (this.dictionary.containsKey(key)) {
            return this.dictionary.get_Item(key);
        }

        Class<TValue> cls = this.valueType;
        return (TValue) ValueConverter.createInstance(cls);
    }

    @Override
    public void dispose() {
        this.dictionary.clear();
    }

}

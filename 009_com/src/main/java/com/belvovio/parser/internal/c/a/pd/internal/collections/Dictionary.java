/*
 * Declares a key-value collection that can upsert by key and list its keys.
 */
package com.belvovio.parser.internal.c.a.pd.internal.collections;

public interface Dictionary<TKey, TValue> extends Collection<KeyValuePair<TKey, TValue>> {

    void set_Item(TKey key, TValue value);

    Collection<TKey> getKeys();
}

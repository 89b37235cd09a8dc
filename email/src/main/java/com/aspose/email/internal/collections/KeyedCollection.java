package com.aspose.email.internal.collections;

import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.KeyNotFoundException;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Items found by the key a subclass takes from each (as
 * System.Collections.ObjectModel.KeyedCollection). Keys are unique and compared with equals;
 * the items iterate in the order they were added.
 */
public abstract class KeyedCollection<TKey, TItem> implements Iterable<TItem> {
    private final Map<TKey, TItem> byKey = new LinkedHashMap<TKey, TItem>();

    /** The key of an item. */
    protected abstract TKey getKeyForItem(TItem item);

    /** Adds the item at the end; throws ArgumentException when its key is already there. */
    public void addItem(TItem item) {
        TKey key = getKeyForItem(item);
        if (byKey.containsKey(key)) {
            throw new ArgumentException("An item with the same key has already been added.");
        }
        byKey.put(key, item);
    }

    /** The item with the key; throws KeyNotFoundException when there is none. */
    public TItem get_Item(TKey key) {
        if (!byKey.containsKey(key)) {
            throw new KeyNotFoundException("The given key was not present in the collection.");
        }
        return byKey.get(key);
    }

    /** Whether an item with the key is there. */
    public boolean containsKey(TKey key) {
        return byKey.containsKey(key);
    }

    /** The items in the order they were added. */
    public Iterator<TItem> iterator() {
        return byKey.values().iterator();
    }
}

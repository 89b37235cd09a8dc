/*
 * Keeps per-name result lists for a MemberCache, with one extra slot for the null name. Every read
 * and write takes the same lock object. Named entries are kept in insertion order and capped at
 * ten, and the oldest is dropped when an eleventh is added.
 */
package com.aspose.slides.p6a2feef8.pbdb106a0.reflect;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.Collections.Generic.List;

class KeyedCache<T> {

    private final Object lock;
    private final Dictionary<String, List<T>> cache;
    /**
     * Null-name entry; it is outside the cap and is replaced by every put with a null key.
     */
    private List<T> nullKeyValue;
    /**
     * Named keys in insertion order; the entry at index 0 is the one evicted.
     */
    private final List<String> keyOrder;
    final MemberCache owner;
    KeyedCache(MemberCache owner) {
        this.owner = owner;
        lock = new Object();
        cache = new Dictionary<String, List<T>>();
        nullKeyValue = null;
        keyOrder = new List<String>();
    }

    void put(String key, List<T> value) {
        if (key == null) {
            synchronized (lock) {
                nullKeyValue = value;
            }
        } else {
            synchronized (lock) {
                // A key already present keeps its first value, and a second put with it neither
                // replaces the value nor refreshes its position.
                if (!cache.containsKey(key)) {
                    cache.addItem(key, value);
                    keyOrder.addItem(key);

                    if (keyOrder.size() > 10) {
                        String firstKey = keyOrder.get_Item(0);
                        cache.removeItemByKey(firstKey);
                        keyOrder.removeAt(0);
                    }
                }
            }
        }
    }

    List<T> get(String key) {
        if (key == null) {
            synchronized (lock) {
                return nullKeyValue;
            }
        }

        synchronized (lock) {
            List<T> value = null;
            Object[] tempObject = new Object[] { null };
            // tryGetValue fills the one-element array; for a missing key the slot stays null, so
            // get returns null.
            cache.tryGetValue(key, tempObject);
            value = (List) tempObject[0];

            return value;
        }
    }

}

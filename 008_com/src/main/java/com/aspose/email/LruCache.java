/*
 * Bounded cache that drops the least recently used entry: a Dictionary holds the values and a
 * LinkedKeyList holds the keys from oldest to newest use. put evicts first and then appends the
 * key, get moves a found key to the end, and remove deletes from both structures. With capacity 2:
 * put a, put b, get a (order is now b, a), then put c evicts b.
 */
package com.aspose.email;

import com.aspose.email.internal.collections.LinkedKeyList;
import com.aspose.email.internal.collections.LinkedKeyListNode;
import com.aspose.email.system.collections.generic.Dictionary;

class LruCache <K, V>
{
    // dictionary to store the actual cache items

    private Dictionary<K, V> map;
    private final LinkedKeyList<K> keyOrder = new LinkedKeyList<K>(); // key order
    private int capacity;

    public LruCache()
    {
        this(10);
        map = new Dictionary<K, V>(capacity);
        capacity = 10;
    }

    public LruCache(int capacity)
    {
        map = new Dictionary<K, V>(capacity);
        this.capacity = capacity;
    }

    public final void put(K key, V value)
    {
        // Eviction runs before inserting, so adding new keys fills the map up to capacity but
        // never past it.
        evictOldest();
        keyOrder.addLast(key);
        map.set_Item(key, value);
    }

    private void evictOldest()
    {
        // if the cache is full, remove the least recently used item
        if (map.size() == capacity)
        {
            LinkedKeyListNode itemToRemove = keyOrder.getFirst();
            map.removeItemByKey((K) itemToRemove.getValue());
            keyOrder.removeFirst();
        }
    }

    public final void remove(K key)
    {
        if (map.removeItemByKey(key))
        {
            keyOrder.removeItem(key);
        }
    }

    public final V get(K key)
    {
        Object tempVar = null;
        // tryGetValue reports the found value through element 0 of this array and returns whether
        // the key existed.
        Object[] tempOut_tempVar = new Object[1];
        boolean tempReturnVar = map.tryGetValue(key, tempOut_tempVar);
        tempVar = tempOut_tempVar[0];
        Object val = tempVar;
        // A miss leaves the key order unchanged.
        if (tempReturnVar)
        {
            keyOrder.removeItem(key);
            keyOrder.addLast(key);
        }

        return (V)val;
    }
}

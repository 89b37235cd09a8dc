/*
 * Fixed-capacity cache that drops the least recently used key when full. A dictionary holds the
 * values and a linked hash set holds the keys in use order, oldest first; both change together
 * under a lock on the set. Reads move a key to the end, and a write first removes an existing key,
 * then evicts if full, then appends. With capacity 2: put A, put B, get A, put C leaves A and C,
 * because B is oldest.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.Dictionary;

import java.util.Iterator;
import java.util.LinkedHashSet;

class LruCache<K, V>
{
	public LruCache()
	{
		this(10);
	}
	
	private final Dictionary<K,V> map;
	private final LinkedHashSet<K> order = new LinkedHashSet<K>();

    public LruCache(int capacity)
    {
        map = new Dictionary<K,V>(capacity);
        this.capacity = capacity;
    }
	
    private int capacity;

    public final void put(K key, V value)
    {
        synchronized (order)
        {
            // Removing an existing key first keeps a rewrite from counting toward the capacity and
            // places the key at the newest end.
            if (this.map.removeItemByKey(key))
            {
                this.order.remove(key);
            }
			evictOldest();
			this.order.add(key);
			this.map.set_Item(key, value);
        }
    }

	// Drops the least recently used entry once the capacity is reached.
	private void evictOldest()
	{
		// Runs before each insert, so with equal counts the first key in insertion order is
		// dropped and the size stays at capacity.
		if (this.map.size() == capacity)
		{

			K oldest = null;
			Iterator<K> oi = this.order.iterator();
			if (oi != null)
				if (oi.hasNext())
				oldest = oi.next();
			this.map.removeItemByKey(oldest);
			this.order.remove(oldest);
		}
	}

    public final void remove(K key)
    {
		synchronized (order)
		{
			if (this.map.removeItemByKey(key))
				this.order.remove(key);
        }
    }

    public final V get(K key)
    {
		Object result;
		synchronized (order)
		{
			Object[] value = {null};
			boolean found = this.map.tryGetValue(key, value);
			result = value[0];
			// A hit is moved to the newest end by removing and re-adding it; a miss returns null
			// and leaves the order untouched.
			if (found)
			{
				this.order.remove(key);
				this.order.add(key);
			}
		}
		return (V) result;
    }
}

/*
 * Map of bounded size that drops the least recently used key when a new key arrives at capacity.
 * The insertion-ordered set keeps keys oldest first, and both put and a successful get move a key
 * to its end. Every operation locks on that set, so the map and the order change together.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.Dictionary;

import java.util.Iterator;
import java.util.LinkedHashSet;

class LruCache<K, V>
{
	private final Dictionary<K, V> map;
	private final LinkedHashSet<K> order = new LinkedHashSet<K>();
	private int capacity;

	public LruCache()
	{
		this(10);
	}

	public LruCache(int capacity)
	{
		map = new Dictionary<K, V>(capacity);
		this.capacity = capacity;
	}

	public final void put(K key, V value)
	{
		synchronized (order)
		{
			if (map.removeItemByKey(key))
			{
				order.remove(key);
			}

			evictOldest();
			order.add(key);
			map.set_Item(key, value);
		}
	}

	/**
	 * Runs before each insert: at capacity, the first key in order is dropped. For example, with
	 * capacity 2, put a, put b, get a, then put c evicts b.
	 */
	private void evictOldest()
	{
		if (map.size() == capacity)
		{
			K key = null;

			Iterator<K> iterator = order.iterator();

			if ((iterator != null) && iterator.hasNext())
			{
				key = iterator.next();
			}

			map.removeItemByKey(key);
			order.remove(key);
		}
	}

	public final void remove(K key)
	{
		synchronized (order)
		{
			if (map.removeItemByKey(key))
			{
				order.remove(key);
			}
		}
	}

	public final V get(K key)
	{
		V value = null;

		synchronized (order)
		{
			value = null;
			V[] value_out = (V[]) new Object[] { value };

			boolean exists = map.tryGetValue(key, value_out);
			value = value_out[0];

			// a hit moves the key to the most recently used end
			if (exists)
			{
				order.remove(key);
				order.add(key);
			}
		}

		return value;
	}
}

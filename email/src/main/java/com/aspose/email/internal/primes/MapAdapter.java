package com.aspose.email.internal.primes;

import com.aspose.email.system.collections.Hashtable;

import java.util.Map;

/**
 * A Hashtable over a Java map: it starts with the map's entries and writes every change through
 * to the map. The map should not be changed directly once wrapped.
 */
public class MapAdapter extends Hashtable
{
	private Map backingMap;

	public MapAdapter(Map map)
	{
		super(map.size());
		for (Object key : map.keySet())
			super.addItem(key, map.get(key));
		this.backingMap = map;
	}

	@Override
	public void addItem(Object key, Object value)
	{
		backingMap.put(key, value);
		super.addItem(key, value);
	}

	@Override
	public void clear()
	{
		backingMap.clear();
		super.clear();
	}

	@Override
	public void removeItem(Object key)
	{
		backingMap.remove(key);
		super.removeItem(key);
	}

	@Override
	public void set_Item(Object key, Object value)
	{
		backingMap.put(key, value);
		super.set_Item(key, value);
	}
}

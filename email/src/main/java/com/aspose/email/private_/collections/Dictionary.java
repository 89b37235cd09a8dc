package com.aspose.email.private_.collections;

import java.util.AbstractMap;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * A map: made with a comparator it keeps its keys in that order, else it keeps them in the order
 * they were first put.
 */
public class Dictionary extends AbstractMap
{
	private final Map map;

	public Dictionary()
	{
		map = new LinkedHashMap();
	}

	public Dictionary(Comparator comparator)
	{
		map = new TreeMap(comparator);
	}

	@Override
	public Object put(Object key, Object value)
	{
		return map.put(key, value);
	}

	@Override
	public Object get(Object key)
	{
		return map.get(key);
	}

	@Override
	public boolean containsKey(Object key)
	{
		return map.containsKey(key);
	}

	@Override
	public Object remove(Object key)
	{
		return map.remove(key);
	}

	@Override
	public int size()
	{
		return map.size();
	}

	@Override
	public void clear()
	{
		map.clear();
	}

	@Override
	public Set entrySet()
	{
		return map.entrySet();
	}
}

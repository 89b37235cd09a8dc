package com.aspose.email.internal.collections;

import java.util.HashMap;

/**
 * Maps each of the strings it was made with to its position, so that a switch can branch on a string:
 * indexOf gives the position of the first equal string (ordinal comparison), or -1 for null or a string
 * not in the map. lookup, getIndex, get, getCode, indexOfKey, find and map are other names of indexOf.
 */
public class StringSwitchMap
{
	private final HashMap<String, Integer> positions = new HashMap<String, Integer>();

	public StringSwitchMap(String... keys)
	{
		for (int i = 0; i < keys.length; i++)
		{
			if (keys[i] != null && !positions.containsKey(keys[i]))
				positions.put(keys[i], i);
		}
	}

	public int indexOf(String key)
	{
		if (key == null)
			return -1;
		Integer position = positions.get(key);
		return position == null ? -1 : position;
	}

	public int lookup(String key)
	{
		return indexOf(key);
	}

	public int getIndex(String key)
	{
		return indexOf(key);
	}

	public int get(String key)
	{
		return indexOf(key);
	}

	public int getCode(String key)
	{
		return indexOf(key);
	}

	public int indexOfKey(String key)
	{
		return indexOf(key);
	}

	public int find(String key)
	{
		return indexOf(key);
	}

	public int map(String key)
	{
		return indexOf(key);
	}
}

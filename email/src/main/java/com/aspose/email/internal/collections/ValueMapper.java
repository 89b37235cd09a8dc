package com.aspose.email.internal.collections;

import com.aspose.email.internal.runtime.StringSwitchMap;

/**
 * A string-to-position map for switches; see {@link StringSwitchMap}. The other lookups are names of indexOf.
 */
public class ValueMapper extends StringSwitchMap
{
	public ValueMapper(String... keys)
	{
		super(keys);
	}

	public int mapValue(String key)
	{
		return indexOf(key);
	}

	public int a(String key)
	{
		return indexOf(key);
	}

	public int mapToIndex(String key)
	{
		return indexOf(key);
	}

	public int keyIndex(String key)
	{
		return indexOf(key);
	}

	public int getKeyIndex(String key)
	{
		return indexOf(key);
	}

	public int fromName(String key)
	{
		return indexOf(key);
	}
}

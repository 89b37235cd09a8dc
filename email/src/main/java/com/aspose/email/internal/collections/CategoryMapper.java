package com.aspose.email.internal.collections;

import com.aspose.email.internal.runtime.StringSwitchMap;

/**
 * A string-to-position map for switches; see {@link StringSwitchMap}. The other lookups are names of indexOf.
 */
public class CategoryMapper extends StringSwitchMap
{
	public CategoryMapper(String... keys)
	{
		super(keys);
	}

	public int getCategory(String key)
	{
		return indexOf(key);
	}

	public int a(String key)
	{
		return indexOf(key);
	}

	public int mapCategory(String key)
	{
		return indexOf(key);
	}
}

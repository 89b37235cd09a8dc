package com.aspose.email.internal.collections;

import com.aspose.email.internal.runtime.StringSwitchMap;

/**
 * A string-to-position map for switches; see {@link StringSwitchMap}. The other lookups are names of indexOf.
 */
public class CategoryMapping extends StringSwitchMap
{
	public CategoryMapping(String... keys)
	{
		super(keys);
	}

	public int getCategory(String key)
	{
		return indexOf(key);
	}

	public int categoryOf(String key)
	{
		return indexOf(key);
	}
}

package com.aspose.email.internal.collections;

/**
 * A string-to-position map for switches; see {@link StringSwitchMap}.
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
}

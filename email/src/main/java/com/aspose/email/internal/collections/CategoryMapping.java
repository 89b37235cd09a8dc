package com.aspose.email.internal.collections;

/**
 * A string-to-position map for switches; see {@link StringSwitchMap}.
 */
public class CategoryMapping extends StringSwitchMap
{
	public CategoryMapping(String... keys)
	{
		super(keys);
	}
}

package com.aspose.email.internal.collections;

import com.aspose.email.internal.runtime.StringSwitchMap;

/**
 * A string-to-position map for switches; see {@link StringSwitchMap}. The other lookups are names of indexOf.
 */
public class ColorIndex extends StringSwitchMap
{
	public ColorIndex(String... keys)
	{
		super(keys);
	}

	public int indexOfName(String key)
	{
		return indexOf(key);
	}
}

package com.aspose.email.internal.collections;

import com.aspose.email.internal.runtime.StringSwitchMap;

/**
 * A string-to-position map for switches; see {@link StringSwitchMap}. The other lookups are names of indexOf.
 */
public class LookupTable extends StringSwitchMap
{
	public LookupTable(String... keys)
	{
		super(keys);
	}

	public int find(String key)
	{
		return indexOf(key);
	}
}

package com.aspose.email.internal.collections;

import com.aspose.email.internal.runtime.StringSwitchMap;

/**
 * A string-to-position map for switches; see {@link StringSwitchMap}. The other lookups are names of indexOf.
 */
public class FieldMap extends StringSwitchMap
{
	public FieldMap(String... keys)
	{
		super(keys);
	}

	public int codeOf(String key)
	{
		return indexOf(key);
	}

	public int get(String key)
	{
		return indexOf(key);
	}

	public int lookupIndex(String key)
	{
		return indexOf(key);
	}

	public int lookupId(String key)
	{
		return indexOf(key);
	}
}

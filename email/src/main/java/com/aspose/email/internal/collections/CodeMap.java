package com.aspose.email.internal.collections;

import com.aspose.email.internal.runtime.StringSwitchMap;

/**
 * A string-to-position map for switches; see {@link StringSwitchMap}. The other lookups are names of indexOf.
 */
public class CodeMap extends StringSwitchMap
{
	public CodeMap(String... keys)
	{
		super(keys);
	}

	public int codeOf(String key)
	{
		return indexOf(key);
	}

	public int a(String key)
	{
		return indexOf(key);
	}
}

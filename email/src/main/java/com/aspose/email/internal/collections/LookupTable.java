package com.aspose.email.internal.collections;

/**
 * A string-to-position map for switches; see {@link StringSwitchMap}.
 */
public class LookupTable extends StringSwitchMap
{
	public LookupTable(String... keys)
	{
		super(keys);
	}
}

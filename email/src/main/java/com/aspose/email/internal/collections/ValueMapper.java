package com.aspose.email.internal.collections;

/**
 * A string-to-position map for switches; see {@link StringSwitchMap}.
 */
public class ValueMapper extends StringSwitchMap
{
	public ValueMapper(String... keys)
	{
		super(keys);
	}
}

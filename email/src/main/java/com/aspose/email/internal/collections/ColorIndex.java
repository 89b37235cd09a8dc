package com.aspose.email.internal.collections;

/**
 * A string-to-position map for switches; see {@link StringSwitchMap}.
 */
public class ColorIndex extends StringSwitchMap
{
	public ColorIndex(String... keys)
	{
		super(keys);
	}
}

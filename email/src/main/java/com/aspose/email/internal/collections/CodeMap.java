package com.aspose.email.internal.collections;

/**
 * A string-to-position map for switches; see {@link StringSwitchMap}.
 */
public class CodeMap extends StringSwitchMap
{
	public CodeMap(String... keys)
	{
		super(keys);
	}
}

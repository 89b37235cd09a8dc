package com.aspose.email.internal.collections;

/**
 * A string-to-position map for switches; see {@link StringSwitchMap}.
 */
public class KeywordLookup extends StringSwitchMap
{
	public KeywordLookup(String... keys)
	{
		super(keys);
	}
}

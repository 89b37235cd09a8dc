package com.aspose.email.internal.collections;

/**
 * A string-to-position map for switches; see {@link StringSwitchMap}.
 */
public class FieldMap extends StringSwitchMap
{
	public FieldMap(String... keys)
	{
		super(keys);
	}
}

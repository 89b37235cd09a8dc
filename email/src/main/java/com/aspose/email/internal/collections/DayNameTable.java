package com.aspose.email.internal.collections;

/**
 * A string-to-position map for switches; see {@link StringSwitchMap}.
 */
public class DayNameTable extends StringSwitchMap
{
	public DayNameTable(String... keys)
	{
		super(keys);
	}
}

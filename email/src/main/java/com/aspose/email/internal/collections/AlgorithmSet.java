package com.aspose.email.internal.collections;

import com.aspose.email.internal.runtime.StringSwitchMap;

/**
 * A string-to-position map for switches; see {@link StringSwitchMap}.
 */
public class AlgorithmSet extends StringSwitchMap
{
	public AlgorithmSet(String... keys)
	{
		super(keys);
	}
}

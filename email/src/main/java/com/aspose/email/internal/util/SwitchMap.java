package com.aspose.email.internal.util;

/**
 * A fixed list of words and the position of a word in it (see {@link com.aspose.email.internal.util.ItemFieldLookup}).
 */
public class SwitchMap extends com.aspose.email.internal.util.ItemFieldLookup
{
	public SwitchMap(String... words)
	{
		super(words);
	}
}

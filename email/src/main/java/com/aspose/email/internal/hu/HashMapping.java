package com.aspose.email.internal.hu;

/**
 * A fixed list of words and the position of a word in it (see {@link com.aspose.email.internal.util.ItemFieldLookup}).
 */
public class HashMapping extends com.aspose.email.internal.util.ItemFieldLookup
{
	public HashMapping(String... words)
	{
		super(words);
	}
}

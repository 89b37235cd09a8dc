package com.aspose.email.internal.runtime;

/**
 * A fixed list of words and the position of a word in it (see {@link com.aspose.email.internal.util.ItemFieldLookup}).
 */
public class StringSet extends com.aspose.email.internal.util.ItemFieldLookup
{
	public StringSet(String... words)
	{
		super(words);
	}
}

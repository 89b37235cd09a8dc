package com.aspose.email.internal.ky;

/**
 * A fixed list of words and the position of a word in it (see {@link com.aspose.email.internal.util.ItemFieldLookup}).
 */
public class ze extends com.aspose.email.internal.util.ItemFieldLookup
{
	public ze(String... words)
	{
		super(words);
	}

	public int a(String word)
	{
		return indexOf(word);
	}
}

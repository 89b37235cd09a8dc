package com.aspose.email.internal.ky;

/**
 * A fixed list of words and the position of a word in it (see {@link com.aspose.email.internal.util.ItemFieldLookup}).
 */
public class WordList extends com.aspose.email.internal.util.ItemFieldLookup
{
	public WordList(String... words)
	{
		super(words);
	}

	public int positionOf(String word)
	{
		return indexOf(word);
	}
}

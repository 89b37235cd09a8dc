package com.aspose.email.internal.ky;

/**
 * A fixed list of words and the position of a word in it (see {@link com.aspose.email.internal.util.ItemFieldLookup}).
 */
public class TableOfWords extends com.aspose.email.internal.util.ItemFieldLookup
{
	public TableOfWords(String... words)
	{
		super(words);
	}
}

package com.aspose.email.internal.types;

/**
 * A fixed list of words and the position of a word in it (see {@link com.aspose.email.internal.util.ItemFieldLookup}).
 */
public class StringList extends com.aspose.email.internal.util.ItemFieldLookup
{
	public StringList(String... words)
	{
		super(words);
	}
}

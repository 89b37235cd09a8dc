package com.aspose.email.private_.collections;

/**
 * A fixed list of words and the position of a word in it (see {@link com.aspose.email.internal.util.ItemFieldLookup}).
 */
public class MimeTypeList extends com.aspose.email.internal.util.ItemFieldLookup
{
	public MimeTypeList(String... words)
	{
		super(words);
	}
}

package com.aspose.email.internal.runtime;

/**
 * A fixed list of words and the position of a word in it (see {@link com.aspose.email.internal.util.ItemFieldLookup}).
 */
public class FormatNameTable extends com.aspose.email.internal.util.ItemFieldLookup
{
	public FormatNameTable(String... words)
	{
		super(words);
	}
}

/*
 * Parses a comma-separated string into a list of Uri items, and writes the list back as
 * comma-joined text by toString.
 */
package com.aspose.email;

import com.aspose.email.internal.text.StringBuilderWriter;
import com.aspose.ms.System.Uri;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.collections.IEnumerator;
import com.aspose.email.system.collections.IList;

class VCardValueList
{
	private IList values = new ArrayList();

	public VCardValueList()
	{
	}

	/**
	 * Splits on commas, and each token is decoded before it is stored.
	 */
	public VCardValueList(String str)
	{
		DelimitedTokenizer tokenizer = new DelimitedTokenizer(str, ",");
		// Each token is wrapped in a Uri, so the list holds Uri objects rather than plain strings.
		while (tokenizer.hasMoreTokens())
			this.values.addItem(new Uri(PackedTypeValue.unquote(tokenizer.nextToken())));
	}

	@Override
	public String toString()
	{
		StringBuilderWriter w = new StringBuilderWriter();
		IEnumerator enumerator = values.iterator();
		// Each item is turned to text, passed through formatQuoted, and followed by a comma.
		while (enumerator.hasNext())
			w.append(PackedTypeValue.formatQuoted((Object) PackedTypeValue.toStringOrEmpty(enumerator.next()))).append(',');

		// Drop the trailing separator
		if (w.length() > 0)
			return w.substring(0, w.length() - 1);
		// Reached when nothing was written, as with an empty list.
		return w.toString();
	}
}

/*
 * A list of reference keys that can be parsed from a comma-separated string and rendered back into
 * one.
 */
package com.aspose.email;

import com.aspose.email.internal.text.HtmlStringBuilder;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.collections.generic.List;

class ReferenceKeyList extends List<ReferenceKey>
{

	public ReferenceKeyList()
	{
	}

	/**
	 * Removes every space from each token before parsing, so "1ab, 2cd" yields keys with index 1
	 * and text "ab", and index 2 and text "cd".
	 */
	public ReferenceKeyList(String value)
	{
		CommaTokenizer tk = new CommaTokenizer(value, ",");
		while (tk.hasMoreTokens())
		{
			String key = StringHelper.replace(tk.nextToken(), " ", "");
			addItem(new ReferenceKey(key));
		}
	}

	/**
	 * Appends each key followed by a comma and then drops the final comma. An empty list yields an
	 * empty string.
	 */
	@Override
	public  String toString()
	{
		HtmlStringBuilder sb = new HtmlStringBuilder();
		for (ReferenceKey rk : this)
		{
			sb.append(rk).append(',');
		}
		// drop the trailing separator
		if (sb.length() > 0) return sb.substring(0, sb.length() - 1);

		return sb.toString();
	}
}

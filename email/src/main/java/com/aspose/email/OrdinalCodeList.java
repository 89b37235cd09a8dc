/*
 * A list of OrdinalCode values read from and written back to comma-separated text.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.system.collections.generic.List;

class OrdinalCodeList extends List<OrdinalCode>
{
	public OrdinalCodeList()
	{
	}

	public OrdinalCodeList(String text)
	{
		final Tokenizer tokenizer = new Tokenizer(text, ",");
		while (tokenizer.hasNext())
		{
			// All spaces are removed, so "1ab, cd" yields (1, "ab") and (0, "cd") and renders back
			// as "1ab,cd".
			String token = StringUtil.replace(tokenizer.nextToken(), " ", "");
			addItem(new OrdinalCode(token));
		}
	}

	@Override
	public String toString()
	{
		final TextBuilder sb = new TextBuilder();
		for (final OrdinalCode item : this)
		{
			sb.append(item).append(',');
		}

		// The trailing comma is dropped; an empty list gives empty text.
		if (sb.getLength() > 0)
		{
			return sb.substring(0, sb.getLength() - 1);
		}
		return sb.toString();
	}
}

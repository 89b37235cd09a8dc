/*
 * Holds strings split from comma-delimited text by the Tokenizer and joins them back with commas,
 * so the Tokenizer decides how empty pieces are treated.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.collections.generic.List;

class CommaSeparatedList2
{
	private final List<String> items;

	public CommaSeparatedList2()
	{
		items = new List<String>();
	}

	public CommaSeparatedList2(String list)
	{
		this();
		Tokenizer tok = new Tokenizer(list, ",");
		while (tok.hasNext())
			items.addItem(tok.nextToken());
	}

	@Override
	public String toString()
	{
		TextBuilder sb = new TextBuilder();

		for (String item : items)
			sb.append(item).append(',');
		
		// drop the trailing comma
		if (sb.length() > 0)
			return sb.substring(0, sb.length() - 1);
		
		// Only an empty list reaches here, and it yields an empty string; for items a and b the
		// builder holds "a,b," and the branch above returns "a,b".
		return sb.toString();
	}
}

/*
 * Holds an ordered list of strings split from comma-delimited text by CommaTokenizer, and rebuilds
 * the comma-joined text in toString.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.collections.generic.List;

class CommaSeparatedList {
    private final List<String> items = new List<>();

	public CommaSeparatedList()
	{
	}

    public CommaSeparatedList(String s)
	{
        CommaTokenizer tokens = new CommaTokenizer(s, ",");

        while (tokens.hasMore()) {
            items.addItem(tokens.next());
        }
    }

    @Override
    public String toString()
	{
        TextBuilder builder = new TextBuilder();

        for (String item : items)
		{
            builder.append(item).append(',');
        }

        // Every item was followed by a comma, so the last one is cut: items "a" and "b" build
        // "a,b," and return "a,b". With no items the builder's text is returned as is.
        if (builder.length() > 0)
		{
			return builder.substring(0, builder.length() - 1);
		}

		return builder.toString();
    }
}

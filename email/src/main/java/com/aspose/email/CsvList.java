/*
 * Ordered list of strings that is parsed from comma-separated text and printed back to it. Items
 * are escaped when parsed and have their delimiters stripped when printed.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.system.collections.generic.List;

class CsvList
{

	List<String> getItems()
	{
		return items;
	}


	private final List<String> items;

	public CsvList()
	{
		items = new List<String>();
	}

	/**
	 * Splits on every comma, so "a,b" gives two items, and a null str is rejected through
	 * Preconditions. add, by contrast, stores its value without escaping.
	 */
	public CsvList(String str)
	{
		Preconditions.requireNonNull(str, StringDecoder.decode(new byte[]{}));

		items = new List<String>();

		String[] itemsToAdd = StringUtil.split(str, ',');

		for (int i = 0; i < itemsToAdd.length; i++)
		{
			items.addItem(CsvUtils.escapeDelimiters(itemsToAdd[i]));
		}
	}

	@Override
	public String toString()
	{
		TextBuilder tmp = new TextBuilder();

		for (String item : items)
		{
			tmp.append(CsvUtils.stripDelimiters(item)).append(',');
		}

		// Every item is followed by a comma, so the last comma is cut off here. An empty list
		// returns the empty builder's text.
		if (tmp.length() > 0)
		{
			return tmp.substring(0, tmp.length() - 1);
		}

		else
		{
			return tmp.toString();
		}
	}

	public final boolean add(String value)
	{
		items.addItem(value);
		return true;
	}

}

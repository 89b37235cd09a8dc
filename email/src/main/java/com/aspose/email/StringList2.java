/*
 * Ordered list of strings with a comma-separated text form. The string constructor splits on
 * commas and unescapes each piece; toString() escapes each item and joins them with commas, so
 * items are kept raw and escaped only when written.
 */
package com.aspose.email;

import com.aspose.email.internal.text.MessageBuilder;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.collections.generic.List;

class StringList2
{
	private final List<String> items;

	List<String> getItems()
	{
		return items;
	}

	public StringList2()
	{
		items = new List<String>();
	}

	public StringList2(String encodedString)
	{
		ArgumentGuard.checkNotNull(encodedString, 
				ByteStringDecoder.decode(new byte[] {}));

		items = new List<String>();

		// Splitting "a,b" gives two pieces, each unescaped before it is added.
		String[] values = StringHelper.split(encodedString, ',');

		for (int i = 0; i < values.length; i++)
		{
			items.addItem(StringUtils.unescapeValue(values[i]));
		}
	}

	@Override
	public String toString()
	{
		MessageBuilder builder = new MessageBuilder();

		for (String val : items)
		{
			String escapedVal = StringUtils.escapeValue(val);
			// For items a and b the builder holds "a,b," and the last comma is then cut, giving
			// "a,b".
			builder.append(escapedVal).append(',');
		}

		// drop the trailing separator
		if (builder.length() > 0)
		{
			return builder.substring(0, builder.length() - 1);
		}
		return builder.toString();
	}

	/**
	 * Adds the item as given, without unescaping, and returns true in every case.
	 */
	public final boolean addItem(String item)
	{
		items.addItem(item);
		return true;
	}
}

/*
 * Serializes a free/busy query into text. serialize starts an empty builder at indent zero with no
 * item name and delegates to writeQuery, which opens a block whose members QueryBodyAction writes.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;
import com.aspose.ms.System.StringHelper;

class FreebusyQueryWriter extends ContentWriter
{
	final public void writeQuery(TextBuilder builder, int indent, boolean nested, String itemName, final FreebusyQuery query)
	{
		// A plain brace unless an item name is given; then a formatted opener embedding that name
		// is used.
		String beginString = "{";
		if (!StringHelper.isNullOrEmpty(itemName))
			beginString = StringHelper.format(StringDecoder.decodeString(new byte[] {}), new Object[] { itemName });

		writeNestedBlock(builder, indent, nested, beginString, "}", new QueryBodyAction(this, query, builder));
	}

	final public String serialize(FreebusyQuery query)
	{
		TextBuilder builder = new TextBuilder();
		writeQuery(builder, 0, false, null, query);
		return builder.toString();
	}
}

/*
 * Holds a list of strings that is read from and written back to one comma-separated text. Each
 * item is unescaped on input and escaped on output.
 */
package com.aspose.email;

import java.util.ArrayList;
import java.util.List;

/** 
 <p>Represents the list of strings.</p>
*/
final class StringList
{
	private List items = new ArrayList();


	public StringList()
	{
	}

	public StringList(String value)
	{
		// The text is split on every comma before unescaping, so "a,b" gives the two items "a" and
		// "b".
		String[] values = com.aspose.ms.System.StringHelper.split(value, ',');
		for (int i = 0; i < values.length; i++)
		{
			items.add(PackedTypeValue.unescapeValue(values[i]));
		}
	}

	public final String toString()
	{
		StringBuffer builder = new StringBuffer();
		for (String item : (List<String>)items)
		{
			builder.append(PackedTypeValue.escapeValue(item)).append(',');
		}
		// Every item is written with a trailing comma, so the last comma is cut off: "a,b,"
		// becomes "a,b". An empty list gives "".
		if (builder.length() > 0)
		{
			return builder.substring(0, 0 + (builder.length() - 1));
		}

		return builder.toString();
	}
}

/*
 * Holds integers that are parsed from and printed back as comma-separated text, so a list built
 * from "4,5" prints as "4,5" again.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.system.collections.generic.List;

import java.util.Iterator;

/** 
 A list of integers that reads and writes comma-separated text.
*/
class IntegerList extends List<Integer>
{
	public IntegerList()
	{
	}
	
	public IntegerList(String values)
	{
		ValueTokenizer st = new ValueTokenizer(values, ",");
		while (st.hasMoreTokens())
			addItem(com.aspose.email.internal.b.IntegerHelper.parse(st.nextToken()));
	}
	
	@Override
	public String toString()
	{
		TextBuffer sb = new TextBuffer();
		Iterator iterator = iterator();
		while (iterator.hasNext())
			sb.appendInt((Integer)iterator.next()).appendChar(',');
		// Every value is followed by a comma, so the last character is cut off; an empty list
		// yields an empty string.
		if (sb.length() > 0)
			return sb.substring(0, sb.length() - 1);
		else
			return sb.toString();
	}
}

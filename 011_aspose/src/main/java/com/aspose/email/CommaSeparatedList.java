/*
 * Holds a list of WeekDay values that is parsed from, and printed back as, comma-separated text.
 */
package com.aspose.email;

import com.aspose.email.net.sf.retrotranslator.runtime.java.lang._String;

import java.util.ArrayList;

final class CommaSeparatedList extends ArrayList
{
	public CommaSeparatedList()
	{
	}

	public CommaSeparatedList(String value)
	{
		// Each token between commas has its spaces removed before it becomes a WeekDay, so "MO,
		// TU" yields MO and TU.
		Tokenizer st = new Tokenizer(value, ",");
		while (st.hasMoreTokens())
		{
			super.add(new WeekDay(_String.replace(st.nextToken(), " ", "")));
		}
	}

	public final boolean addItem(WeekDay value)
	{
		return super.add(value);
	}

	public final boolean add(Object value)
	{
		// Casts to WeekDay, so adding any other element type throws ClassCastException.
		return this.addItem((WeekDay)value);
	}


	public final String toString()
	{
		StringBuffer sb = new StringBuffer();
		for (Object value : this)
		{
			sb.append(value).append(',');
		}
		// Drops the trailing comma; an empty list gives an empty string.
		if (sb.length() > 0)
			return sb.substring(0, (sb.length() - 1));
		else
			return sb.toString();
	}
}

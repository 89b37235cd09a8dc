/*
 * Converts between margin/indent names and numbers: parse gives the NameIndex index of a known
 * name, or 0 otherwise. nameOf looks a number back up in the same table.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.c.a.s.internal.workbook.NameIndex;

public class IndentMarginNames
{
	private final static NameIndex names = new NameIndex(1, new String[] { "margin", "indent" });

	public static int parse(String name)
	{
		return names.contains(name) ? (int) names.indexOf(name) : (int) 0;
	}

	public static String nameOf(int value)
	{
		return names.nameAt(value);
	}


}

/*
 * Converts between wrap type names and ints through one NameIndex table. fromName gives 0 for a
 * name not in the table, and toName gives the table's name at an index.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.c.a.s.internal.workbook.NameIndex;

public class WrapType
{
	private final static NameIndex names = new NameIndex(1, new String[] { "topAndBottom", "square", "none", "tight", "through" });
	
	public static int fromName(String value)
	{
		// 0 remains the result for any name that is not in the table.
		int index = 0;
		if (names.contains(value))
			index = names.indexOf(value);
		return index;
	}
	
	public static String toName(int value)
	{
		return names.nameAt(value);
	}
}

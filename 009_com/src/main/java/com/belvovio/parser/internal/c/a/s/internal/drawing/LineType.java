/*
 * Maps a line type name to an int through a NameIndex table.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.c.a.s.internal.workbook.NameIndex;

/**
 * Line type.
 * 
 */
public class LineType
{
	private final static NameIndex names = new NameIndex(1, new String[] { "standard", "lines", "line", "curve" });
	
	public static int fromName(String value)
	{
		// 0 remains the result for any name that is not in the table.
		int index = 0;
		if (names.contains(value))
			index = names.indexOf(value);
		return index;
	}
}

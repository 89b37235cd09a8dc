/*
 * Maps an alignment name to its position in a fixed name table of left, center and right, and
 * returns 0 for any name not in the table.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.c.a.s.internal.workbook.NameIndex;

public class AlignmentParser
{
	private static final NameIndex alignmentValues = new NameIndex(1, new String[] { "left", "center", "right" });

	public static int parse(String item)
	{
		if (alignmentValues.contains(item))
		{
			return alignmentValues.indexOf(item);
		}

		return 0;
	}
}

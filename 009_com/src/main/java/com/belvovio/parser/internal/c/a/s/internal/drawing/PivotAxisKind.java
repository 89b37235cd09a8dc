/*
 * Maps a pivot axis name such as "data" to its index in axisLookup, returning 0 for any name not
 * listed.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.c.a.s.internal.workbook.NameIndex;

public class PivotAxisKind
{
	private static final NameIndex axisLookup =
		new NameIndex(
			1,
			new String[]{"row", "column", "data", "hidden", "page"});
	
	public static int parse(String axis)
	{
		return axisLookup.contains(axis) ? axisLookup.indexOf(axis) : 0;
	}
}

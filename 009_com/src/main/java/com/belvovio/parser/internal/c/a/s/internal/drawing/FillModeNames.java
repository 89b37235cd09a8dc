/*
 * Maps fill mode names to numbers: parse returns the NameIndex index of a known name, and 0 for
 * any name not in the table.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.c.a.s.internal.workbook.NameIndex;

public class FillModeNames
{
	private final static NameIndex names = new NameIndex(1, new String[] { "none", "scroll", "alternate", "slide" });

	public static int parse(String name)
	{
		return names.contains(name) ? (int) names.indexOf(name) : (int) 0;
	}


}

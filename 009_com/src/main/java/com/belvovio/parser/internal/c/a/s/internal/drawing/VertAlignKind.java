/*
 * Converts vertical alignment names such as superscript to int codes and back through one
 * NameIndex; parse returns 0 for any name the lookup lacks.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.c.a.s.internal.workbook.NameIndex;

public class VertAlignKind
{
	private static final NameIndex vertAlignLookup =
		new NameIndex(
			 1, new String[]{"baseline", "superscript", "subscript"});
	
	public static int parse(String vertAlign)
	{
		return vertAlignLookup.contains(vertAlign) ? vertAlignLookup.indexOf(vertAlign) : 0;
	}
	
	public static String format(int vertAlign)
	{
		return vertAlignLookup.nameAt(vertAlign);
	}
}

/*
 * Converts border style names to int codes and back through one NameIndex; parse returns 0 for any
 * name the lookup does not contain.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.c.a.s.internal.workbook.NameIndex;

public class BorderStyleKind
{
	private static final NameIndex styleLookup =
		new NameIndex(
			1,
			new String[]{"none", "round", "square", "angle", "curly"});
	
	public static int parse(String style)
	{
		return styleLookup.contains(style) ? styleLookup.indexOf(style) : 0;
	}
	
	public static String format(int style)
	{
		return styleLookup.nameAt(style);
	}
}

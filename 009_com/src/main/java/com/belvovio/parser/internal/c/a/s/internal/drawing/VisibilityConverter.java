/*
 * Maps "visible" and "hidden" to their NameIndex positions. Because contains is checked first, any
 * other value returns 0 rather than going through indexOf.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.c.a.s.internal.workbook.NameIndex;

public class VisibilityConverter
{
	private static final NameIndex visibilityValues = new NameIndex(1, 
										new String[] {
													"visible", 
													"hidden"
													});
	
	public static int parseVisibility(String value)
	{
		return visibilityValues.contains(value) ? visibilityValues.indexOf(value) : 0;
	}
	
}

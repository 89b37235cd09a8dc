/*
 * Maps "correct" and "attractive" to their NameIndex positions. Because contains is checked first,
 * any other value returns 0 rather than going through indexOf.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.c.a.s.internal.workbook.NameIndex;

public class QualityConverter
{
	private static final NameIndex qualityValues = new NameIndex(1, 
										new String[] {
													"correct", 
													"attractive"
													});
	
	public static int parseQuality(String value)
	{
		return qualityValues.contains(value) ? qualityValues.indexOf(value) : 0;
	}
	
}

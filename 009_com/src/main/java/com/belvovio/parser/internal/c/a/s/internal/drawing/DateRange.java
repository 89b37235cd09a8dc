/*
 * Maps date range keywords to int codes and back through one shared NameIndex.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.c.a.s.internal.workbook.NameIndex;

public class DateRange
{
    /**
     * A string not in the keyword list gives 0 instead of a lookup result.
     */
    public static int parseRange(String str) 
	{
		return keywords.contains(str) ? keywords.indexOf(str) : 0;
	}

	public static String formatRange(int value) 
	{
		return keywords.nameAt(value);
	}

	private static final NameIndex keywords = new NameIndex(
		1,
		new String[] {
		"today",
		"yesterday",
		"tomorrow",
		"last7Days",
		"thisMonth",
		"lastMonth",
		"nextMonth",
		"thisWeek",
		"lastWeek",
		"nextWeek"});
}

/*
 * Converts legend series names to byte codes and back with one NameIndex. parse passes any name
 * straight to indexOf and narrows the result to a byte, with no contains check.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.c.a.s.internal.workbook.NameIndex;

public class LegendSeriesNames
{
	private final static NameIndex names = new NameIndex(new String[] { "gridLegend", "series", "category", "ptInSeries", "ptInCategory" });

	public static byte parse(String name)
	{
		return (byte) names.indexOf(name);
	}

	public static String nameOf(byte value)
	{
		return names.nameAt(value);
	}


}

/*
 * Converts between color mode names and their positions in one fixed table of twelve names, so
 * parse and toName use the same order and undo each other for listed names.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.c.a.s.internal.workbook.NameIndex;

public class ColorModeParser
{
	private static final NameIndex colorModeValues = new NameIndex(1, new String[] { "color", "auto", "grayScale", "lightGrayScale", "inverseGray", "grayOutline", "highContrast", "black", "white", "hide", "undrawn", "blackTextAndLines" });

	static int parse(String item)
	{
		return colorModeValues.indexOf(item);
	}

	static String toName(int item)
	{
		return colorModeValues.nameAt(item);
	}
}

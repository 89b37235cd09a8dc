/*
 * Converts between "horz" and "vert" and their codes through one shared NameIndex. The parse side
 * narrows the int index to a byte, and format widens the byte back when looking up the name.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.c.a.s.internal.workbook.NameIndex;

public class TextOrientationConverter
{
	static final NameIndex textOrientations = new NameIndex(new String[] {"horz", "vert"});
	
	public static byte parseTextOrientation(String value)
	{
		return (byte)textOrientations.indexOf(value);
	}
	
	public static String formatTextOrientation(byte value)
	{
		return textOrientations.nameAt(value);
	}
}

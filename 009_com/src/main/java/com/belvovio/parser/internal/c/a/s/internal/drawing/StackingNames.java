/*
 * Keeps stacking names in a public NameIndex; nameOf returns the name stored at a given index.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.c.a.s.internal.workbook.NameIndex;

public class StackingNames
{
	public final static NameIndex names = new NameIndex(new String[] { "stack", "stackScale", "stretch" });

	public static String nameOf(int value)
	{
		return names.nameAt(value);
	}


}

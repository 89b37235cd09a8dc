/*
 * Converts the show mode keywords true, none and condition to an index, returning 0 for any name
 * outside the table.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.c.a.s.internal.workbook.NameIndex;

public class ShowMode
{
	private static final NameIndex showModes = new NameIndex(1,
		new String[]{"true", "none", "condition"});

    public static int toIndex(String name)
    {
        return showModes.contains(name) ? showModes.indexOf(name) : 0;
    }
}

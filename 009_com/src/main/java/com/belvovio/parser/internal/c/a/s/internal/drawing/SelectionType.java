/*
 * Converts the selection keywords row, column and table to an index, returning 0 for any other
 * name.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.c.a.s.internal.workbook.NameIndex;

public class SelectionType
{
    private static final NameIndex selectionTypes = new NameIndex(1,
        new String[]{"row", "column", "table"});

    public static int toIndex(String name)
    {
    	return selectionTypes.contains(name) ? selectionTypes.indexOf(name) : 0;
    }
}

/*
 * Converts the text direction keywords ttb and ltr to an index, returning 0 for any name outside
 * the table.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.c.a.s.internal.workbook.NameIndex;

public class TextDirection
{
    private static final NameIndex textDirections = new NameIndex(1,
        new String[]{"ttb", "ltr"});

    public static int toIndex(String name)
    {
        return textDirections.contains(name) ? textDirections.indexOf(name) : 0;
    }
}

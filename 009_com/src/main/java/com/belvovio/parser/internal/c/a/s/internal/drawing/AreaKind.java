/*
 * Maps the names "area" and "w" to int codes and back through one shared NameIndex, with no
 * fallback for names outside the table.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.c.a.s.internal.workbook.NameIndex;

public class AreaKind
{
    private static final NameIndex names = new NameIndex(new String[]{"area", "w"});

    public static int parse(String value)
    {
        return names.indexOf(value);
    }

    public static String nameOf(int value)
    {
        return names.nameAt(value);
    }
}

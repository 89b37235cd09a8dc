/*
 * Turns a name into an int code through a NameIndex; parse returns 0 for any name the table does
 * not contain instead of calling indexOf.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.c.a.s.internal.workbook.NameIndex;

public class ChecksumState
{
    private static final NameIndex names = new NameIndex(1, new String[]{"hash", "invalid"});

    public static int parse(String value)
    {
        return names.contains(value)
          ? names.indexOf(value)
          :  0;
    }
}

/*
 * Maps one of four source names to its NameIndex code, returning 0 when the name is not in the
 * table.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.c.a.s.internal.workbook.NameIndex;

public class IndexSourceKind
{
    private static final NameIndex names = new NameIndex(1, new String[]{"page", "chapter", "direction", "text"});

    public static int parse(String value)
    {
        return names.contains(value)
          ? names.indexOf(value)
          : 0;
    }
}

/*
 * Looks up an index field kind in a fixed table of seven names and returns its NameIndex code, or
 * 0 when the name is absent.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.c.a.s.internal.workbook.NameIndex;

public class IndexFieldType
{
    private static final NameIndex names = new NameIndex(1,
      new String[]{"page", "chapter", "direction", "text", "category-and-value", "caption", "value"});

    public static int parse(String value)
    {
        return names.contains(value)
          ? names.indexOf(value)
          : 0;
    }
}

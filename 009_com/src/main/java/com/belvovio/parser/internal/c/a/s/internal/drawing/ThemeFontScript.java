/*
 * Converts the script names "default", "eastAsia" and "cs" to NameIndex codes and back; parse
 * falls back to 0 for a name not in the table.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.c.a.s.internal.workbook.NameIndex;

public class ThemeFontScript
{
    private static final NameIndex names = new NameIndex(1,
      new String[]{"default", "eastAsia", "cs"});

    public static int parse(String value)
    {
        return names.contains(value)
          ? names.indexOf(value)
          : 0;
    }

    public static String nameOf(int value)
    {
        return names.nameAt(value);
    }
}

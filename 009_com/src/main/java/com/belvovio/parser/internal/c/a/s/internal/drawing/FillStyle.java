/*
 * Converts fill style names such as "solid" or "gradient" to int codes and back through one
 * NameIndex; parse yields 0 for any unknown name, and nameOf does the reverse lookup.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.c.a.s.internal.workbook.NameIndex;

public class FillStyle
{
    private static final NameIndex names = new NameIndex(1,
      new String[]{"gradientCenter", "solid", "pattern", "tile", "frame", "gradientUnscaled",
      "gradientRadial", "gradient", "background"});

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

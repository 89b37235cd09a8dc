/*
 * Maps the eight short direction names to their positions in a NameIndex and back.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.c.a.s.internal.workbook.NameIndex;

public class DirectionKind2 {
    private static final NameIndex NAMES = new NameIndex(
        new String[] {
            "ld", // 0
            "lu", // 1
            "rd", // 2
            "ru", // 3
            "l",  // 4
            "u",  // 5
            "d",  // 6
            "r"   // 7
        }
    );

    public static int parse(String name)
    {
        // There is no contains check here, so an unknown name is returned as whatever indexOf
        // gives, with no fallback to 0.
        return NAMES.indexOf(name);
    }

    public static String format(int direction)
    {
        return NAMES.nameAt(direction);
    }
}

/*
 * Maps "text" or "number" to its index in VALUES through NameIndex; any value not contained
 * returns 0.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.c.a.s.internal.workbook.NameIndex;

public class TextNumberParser {
    private static final NameIndex VALUES = new NameIndex(
        1,
        new String[] {
            "text",
            "number"
        }
    );

    public static int parse(String value) {
        return VALUES.contains(value) ? VALUES.indexOf(value) : 0;
    }
}

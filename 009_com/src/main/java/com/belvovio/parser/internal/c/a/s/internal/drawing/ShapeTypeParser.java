/*
 * Maps "object", "flat" or "sphere" to its index in VALUES through NameIndex; any value not
 * contained returns 0.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.c.a.s.internal.workbook.NameIndex;

public class ShapeTypeParser {
    private static final NameIndex VALUES = new NameIndex(
        1,
        new String[] {
            "object",
            "flat",
            "sphere"
        }
    );

    public static int parse(String value) {
        return VALUES.contains(value) ? VALUES.indexOf(value) : 0;
    }
}

/*
 * Maps "simple" to its index in VALUES through NameIndex; any value not contained returns 0.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.c.a.s.internal.workbook.NameIndex;

public class SimpleKeyParser {
    private static final NameIndex VALUES = new NameIndex(
        1,
        new String[] {
            "simple"
        }
    );

    public static int parse(String value) {
        return VALUES.contains(value) ? VALUES.indexOf(value) : 0;
    }
}

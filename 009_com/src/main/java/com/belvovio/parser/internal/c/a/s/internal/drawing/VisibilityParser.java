/*
 * Turns a visibility name, "visible" or "hidden", into its position in a fixed name table and
 * returns 0 for any other string.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.c.a.s.internal.workbook.NameIndex;

public class VisibilityParser {
    private static final NameIndex VISIBILITY_VALUES = new NameIndex(
            1,
            new String[]{
                    "visible",
                    "hidden"});

    public static int indexOf(String value) {
        return VISIBILITY_VALUES.contains(value) ? VISIBILITY_VALUES.indexOf(value) : 0;
    }
}

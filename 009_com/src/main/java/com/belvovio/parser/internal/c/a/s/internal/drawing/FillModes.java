/*
 * Converts between the two fill-mode names and integer indexes through a shared NameIndex, with
 * indexOf for reading and nameOf for writing.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.c.a.s.internal.workbook.NameIndex;

public class FillModes {
    private static final NameIndex NAMES = new NameIndex(new String[]{"strip", "rectangle"});

    public static int indexOf(String value) {
        return NAMES.indexOf(value);
    }

    public static String nameOf(int index) {
        return NAMES.nameAt(index);
    }
}

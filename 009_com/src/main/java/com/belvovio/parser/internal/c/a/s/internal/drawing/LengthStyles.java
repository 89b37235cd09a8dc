/*
 * Maps the length style names short, medium and long to int codes through a NameIndex, and maps
 * codes back to names.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.c.a.s.internal.workbook.NameIndex;

public class LengthStyles {

    private final static NameIndex lengthMapper = new NameIndex(
            1,
            new String[]{"short", "medium", "long"}
    );

    // Unknown names map to 0
    public static int parse(String style) {
        // contains is checked first, so indexOf is only asked about names the index knows.
        return lengthMapper.contains(style) ? lengthMapper.indexOf(style) : 0;
    }

    public static String format(int style) {
        return lengthMapper.nameAt(style);
    }
}

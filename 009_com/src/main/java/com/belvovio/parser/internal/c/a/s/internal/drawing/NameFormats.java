package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.c.a.s.internal.workbook.NameIndex;

/**
 * Maps name format names to indices starting at 1; unknown names give 0.
 *
 */
public class NameFormats {

    /**
     * Numbering starts at 1: "name" is 1, "number" is 2 and "number-and-name" is 3. 0 means
     * unknown.
     */
    private static final NameIndex names = new NameIndex(1, new String[]{"name", "number", "number-and-name"});

    public static int parse(String value) {
        // Gives 0 for any name not in the table.
        return names.contains(value) ? names.indexOf(value) : 0;
    }
}

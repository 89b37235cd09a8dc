package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.c.a.s.internal.workbook.NameIndex;

/**
 * Maps clip type names to indices starting at 1; unknown names give 0.
 *
 */
public class ClipTypeNames {

    /**
     * Numbering starts at 1: "none" is 1 and "rectangle" is 3. 0 is left for unknown names.
     */
    private static final NameIndex names = new NameIndex(1, new String[]{"none", "segments", "rectangle"});

    public static int parse(String value) {
        // Gives 0 for any name not in the table.
        return names.contains(value) ? names.indexOf(value) : 0;
    }
}

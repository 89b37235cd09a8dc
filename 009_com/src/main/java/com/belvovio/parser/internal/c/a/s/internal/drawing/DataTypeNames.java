package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.c.a.s.internal.workbook.NameIndex;

/**
 * Maps data type names to indices starting at 1; unknown names give 0.
 *
 */
public class DataTypeNames {

    /**
     * Numbering starts at 1, so "float" is 1 and "void" is 8, and 0 is free to mean unknown.
     */
    private static final NameIndex names = new NameIndex(1, new String[]{"float", "percentage", "currency", "date", "time", "boolean", "string", "void"});

    public static int parse(String value) {
        // Checks membership first so an unknown name maps to 0.
        return names.contains(value) ? names.indexOf(value) : 0;
    }
}

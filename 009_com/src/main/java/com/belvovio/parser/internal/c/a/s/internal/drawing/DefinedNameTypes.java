package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.c.a.s.internal.workbook.NameIndex;

/**
 * Converts between defined name type names and indices starting at 1; unknown names give 0.
 *
 */
public class DefinedNameTypes {

    /**
     * Numbering starts at 1: "sheet" is 1 and "label" is 8. 0 is left for unknown names.
     */
    private static final NameIndex names = new NameIndex(1, new String[]{"sheet", "printArea", "autoFilter", "range", "chart", "pivotTable", "query", "label"});

    public static int parse(String value) {
        // Gives 0 for any name not in the table.
        return names.contains(value) ? names.indexOf(value) : 0;
    }

    /**
     * Reverse of parse for known indices, so nameOf(4) gives "range".
     */
    public static String nameOf(int usage) {
        return names.nameAt(usage);
    }
}

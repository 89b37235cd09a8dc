/*
 * Turns a table relation attribute value into an int code by looking it up in one static table of
 * three names.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.c.a.s.internal.workbook.NameIndex;

public class TableRelationKind {
    private static final NameIndex kinds
    = new NameIndex(1, new String[]{ "from-another-table", "to-another-table", "from-same-table" });
    
    /**
     * The contains check runs first, so indexOf is only reached for names the table holds.
     */
    public static int parseKind(final String value) {
        // Unknown names map to 0.
        return TableRelationKind.kinds.contains(value) ? TableRelationKind.kinds.indexOf(value) : 0;
    }
}

/*
 * Turns a direction attribute value into an int code by looking it up in one static table of two
 * names.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.c.a.s.internal.workbook.NameIndex;

public class DirectionKind {
    private static final NameIndex directions
    = new NameIndex(1, new String[]{ "in", "out" });
    
    /**
     * The contains check runs first, so indexOf is only reached for names the table holds.
     */
    public static int parseDirection(final String value) {
        // Unknown names map to 0.
        return DirectionKind.directions.contains(value) ? DirectionKind.directions.indexOf(value) : 0;
    }
}

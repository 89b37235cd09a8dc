/*
 * Converts between the names "edge" and "factor" and the indexes 0 and 1 through one shared static
 * table; parsing returns 0 for any name not in the table, so "factor" gives 1 and an unlisted name
 * gives 0.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.c.a.s.internal.workbook.NameIndex;

public class EdgeFactorMode {
    private static final NameIndex edgeFactorNames;

    static {
        edgeFactorNames = new NameIndex(1,
                new String[]{
                        "edge", // 0
                        "factor" // 1
                }
        );
    }

    public static int parseEdgeFactor(String s) {
        return edgeFactorNames.contains(s) ? edgeFactorNames.indexOf(s) : 0;
    }

    public static String formatEdgeFactor(int factor) {
        return edgeFactorNames.nameAt(factor);
    }
}

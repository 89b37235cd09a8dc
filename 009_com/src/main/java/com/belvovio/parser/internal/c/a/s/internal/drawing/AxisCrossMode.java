/*
 * Converts between axis crossing names and their positions 0 to 2 in a fixed table, with both
 * methods sharing one static NameIndex.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.c.a.s.internal.workbook.NameIndex;

public class AxisCrossMode {

    private static final NameIndex axisCrossNames;

    static {
        axisCrossNames = new NameIndex(new String[]{
                "autoZero", // 0
                "max", // 1
                "min" // 2
        });
    }

    /**
     * No contains() check guards this lookup, so an unlisted name gets whatever indexOf returns.
     */
    public static int parseAxisCross(String s) {
        return axisCrossNames.indexOf(s);
    }

    public static String formatAxisCross(int angle) {
        return axisCrossNames.nameAt(angle);
    }
}

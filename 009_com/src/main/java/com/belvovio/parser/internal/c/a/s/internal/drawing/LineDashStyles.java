/*
 * Maps dash style names to byte indexes 0 through 10 and back, using one static NameIndex shared
 * by both methods.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.c.a.s.internal.workbook.NameIndex;

public class LineDashStyles {
    private static final NameIndex dashStyleNames;

    static {
        dashStyleNames = new NameIndex(new String[]{
                "solid", // 0
                "dot", // 1
                "dash", // 2
                "lgDash", // 3
                "dashDot", // 4
                "lgDashDot", // 5
                "lgDashDotDot", // 6
                "sysDash", // 7
                "sysDot", // 8
                "sysDashDot", // 9
                "sysDashDotDot" // 10
        });
    }

    /**
     * The cast to byte leaves the value unchanged for the eleven listed names; "lgDashDot" gives
     * 5, and formatDashStyle(5) returns "lgDashDot" again.
     */
    public static byte parseDashStyle(String s) {
        return (byte) dashStyleNames.indexOf(s);
    }

    public static String formatDashStyle(byte style) {
        return dashStyleNames.nameAt(style);
    }
}

/*
 * Translates border style names to table indexes and back through one static NameIndex built once
 * at class load; parsing falls back to the first entry for names the table lacks.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.c.a.s.internal.workbook.NameIndex;

public class BorderStyles {
    private static final NameIndex borderStyleNames;

    static {
        // Positions in this array are the numeric style values: "none" is 0 and "HTMLInset" is 26,
        // so reordering or inserting names changes every stored value.
        borderStyleNames = new NameIndex(1,
                new String[]{
                        "none", // 0
                        "single", // 1
                        "thick", // 2
                        "double", // 3
                        "hairline", // 4
                        "dot", // 5
                        "dash", // 6
                        "dotDash", // 7
                        "dashDotDot", // 8
                        "triple", // 9
                        "thinThickSmall", // 10
                        "thickThinSmall", // 11
                        "thickBetweenThinSmall", // 12
                        "thinThick", // 13
                        "thickThin", // 14
                        "thickBetweenThin", // 15
                        "thinThickLarge", // 16
                        "thickThinLarge", // 17
                        "thickBetweenThinLarge", // 18
                        "wave", // 19
                        "doubleWave", // 20
                        "dashedSmall", // 21
                        "dashDotStroked", // 22
                        "threeDEmboss", // 23
                        "threeDEngrave", // 24
                        "HTMLOutset", // 25
                        "HTMLInset" // 26
                }
        );
    }

    /**
     * The contains() check keeps unknown names away from indexOf: "dotDash" gives 7, while an
     * unlisted name such as "bogus" gives 0, the same as "none".
     */
    public static int parseBorderStyle(String s) {
        return borderStyleNames.contains(s) ? borderStyleNames.indexOf(s) : 0;
    }

    public static String formatBorderStyle(int style) {
        return borderStyleNames.nameAt(style);
    }
}

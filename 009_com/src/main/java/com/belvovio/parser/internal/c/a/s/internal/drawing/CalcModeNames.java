/*
 * Maps calculation mode names to indexes in a three-entry table; a name not in the table parses as
 * 0, the index of "manual", so "semi-automatic" gives 2 and "bogus" gives 0.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.c.a.s.internal.workbook.NameIndex;

public class CalcModeNames {
    private static final NameIndex calcModeNames;

    static {
        calcModeNames = new NameIndex(1,
                new String[]{
                        "manual", // 0
                        "automatic", // 1
                        "semi-automatic" // 2
                });
    }

    public static int parseCalcMode(String s) {
        return calcModeNames.contains(s) ? calcModeNames.indexOf(s) : 0;
    }
}

/*
 * Maps a time unit name such as minutes to its position in a fixed name index, and returns 0 for
 * any name not in it.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.c.a.s.internal.workbook.NameIndex;

public class TimeUnitLookup {
    private static final NameIndex unitNames = new NameIndex(1, new String[]{"seconds", "minutes", "hours", "days", "months", "quarters", "years"});

    public static int unitIndex(String unitName) {
        return unitNames.contains(unitName) ? unitNames.indexOf(unitName) : 0;
    }
}

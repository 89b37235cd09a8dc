/*
 * Maps data-label position names to their index in a fixed NameIndex, and indexes back to names.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.c.a.s.internal.workbook.NameIndex;

public class DataLabelPosition {
    private static final NameIndex POSITION_VALUES = new NameIndex(1, new String[] {
            "bestFit", "b", "ctr", "inBase", "inEnd", "l", "outEnd", "r", "t"
    });

    /**
     * A name not in the list gives 0 instead of whatever NameIndex.indexOf would return for it.
     */
    public static int indexOf(String name) {
        return POSITION_VALUES.contains(name) ? POSITION_VALUES.indexOf(name) : 0;
    }

    public static String nameOf(int index) {
        return POSITION_VALUES.nameAt(index);
    }
}

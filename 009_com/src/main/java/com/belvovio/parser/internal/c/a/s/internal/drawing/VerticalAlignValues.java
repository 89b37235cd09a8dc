/*
 * Maps vertical alignment names to integer codes through a NameIndex. An unrecognised name yields
 * 0 rather than the result of indexOf.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.c.a.s.internal.workbook.NameIndex;

public class VerticalAlignValues {
    private static final NameIndex alignValues = new NameIndex(1, new String[]{
            "top",
            "middle",
            "bottom",
            "from-top",
            "below"});

    public static int parseVerticalAlign(String name) {
        return alignValues.contains(name) ? alignValues.indexOf(name) : 0;
    }
}

/*
 * Maps axis-type names to integers and back through a NameIndex built with 1 as its first
 * argument. parse returns 0 for any name not in the table.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.c.a.s.internal.workbook.NameIndex;

public class AxisType {
    public static int parse(String value) {
        return AXIS_TYPE_NAMES.contains(value) ? AXIS_TYPE_NAMES.indexOf(value) : 0;
    }

    public static String format(int value) {
        return AXIS_TYPE_NAMES.nameAt(value);
    }

    private static final NameIndex AXIS_TYPE_NAMES = new NameIndex(
            1,
            new String[]{
                    "axisRow",
                    "axisCol",
                    "axisPage",
                    "axisValues"
            });
}

/*
 * Maps shade-model names to their index in a fixed NameIndex, giving 0 for any name not in the
 * list.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.c.a.s.internal.workbook.NameIndex;

public class ShadeModel {
    private static final NameIndex SHADE_VALUES = new NameIndex(1, new String[] {
            "flat", "phong", "gouraud", "draft"
    });

    public static int indexOf(String name) {
        return SHADE_VALUES.contains(name) ? SHADE_VALUES.indexOf(name) : 0;
    }
}

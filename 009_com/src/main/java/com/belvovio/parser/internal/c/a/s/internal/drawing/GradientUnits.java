/*
 * Maps a gradient-units name to its NameIndex position, returning 0 for any name not in the table.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.c.a.s.internal.workbook.NameIndex;

public class GradientUnits {
    private static final NameIndex gradientUnitValues = new NameIndex(1,
            new String[]{"objectBoundingBox"});

    public static int gradientUnitIndex(String ref) {
        // The contains check guards indexOf, so an unknown or misspelled name maps to 0 instead of
        // reaching indexOf.
        return gradientUnitValues.contains(ref)
                ? gradientUnitValues.indexOf(ref)
                : 0;
    }
}

/*
 * Parses the spline kind names "none", "cubic-spline" and "b-spline" into int codes, and any
 * unlisted name gives 0; there is no format method.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.c.a.s.internal.workbook.NameIndex;

public class SplineKind {
    private static final NameIndex NAMES = new NameIndex(
        1,
        new String[] {
            "none",
            "cubic-spline",
            "b-spline"
        }
    );

    public static int parse(String name) {
        return NAMES.contains(name)
            ? NAMES.indexOf(name)
            : 0;
    }
}

/*
 * Converts between the side names "l" and "r" and int codes; any name outside the index parses to
 * 0.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.c.a.s.internal.workbook.NameIndex;

public class SideKind {
    private static final NameIndex NAMES = new NameIndex(
        1,
        new String[] {
            "l",
            "r"
        }
    );

    public static int parse(String name) {
        // The contains check sends unknown names, including null if NameIndex rejects it, to 0
        // instead of to indexOf.
        return NAMES.contains(name)
            ? NAMES.indexOf(name)
            : 0;
    }

    public static String format(int SideKind) {
        return NAMES.nameAt(SideKind);
    }
}

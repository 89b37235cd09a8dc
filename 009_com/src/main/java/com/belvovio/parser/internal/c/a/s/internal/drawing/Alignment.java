/*
 * Maps the drawing alignment keywords ctr, l and r to integer indices and back through one shared,
 * static NameIndex table.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.c.a.s.internal.workbook.NameIndex;

public class Alignment {

    private static final NameIndex alignments = new NameIndex(new String[]{"ctr", "l", "r"});

    public static int toIndex(String name) {
        return alignments.indexOf(name);
    }

    public static String toName(int index) {
        return alignments.nameAt(index);
    }
}

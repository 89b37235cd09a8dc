/*
 * Converts border side names to int indices and back, both ways through one static table of five
 * names.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.c.a.s.internal.workbook.NameIndex;

/**
 * Converts between border side names and their indices.
 *
 */
public class BorderSideNames {

    /**
     * Array order fixes each side's index.
     */
    private static final NameIndex names = new NameIndex(new String[]{"b", "l", "r", "t", "tr"});

    public static int indexOf(String side) {
        return names.indexOf(side);
    }

    public static String nameOf(int index) {
        return names.nameAt(index);
    }
}

/*
 * Maps the names enable and disable to int codes through a NameIndex; parse returns 0 for any name
 * not in the index.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.c.a.s.internal.workbook.NameIndex;

public class EnableState {
    private static final NameIndex parser;

    public static int parse(String name) {
        return parser.contains(name) ? parser.indexOf(name) : 0;
    }

    static {
        parser = new NameIndex(1, new String[]{"enable", "disable"});
    }
}

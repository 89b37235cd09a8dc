/*
 * Maps the names document and chapter to their positions in a NameIndex and returns 0 for any
 * other name.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.c.a.s.internal.workbook.NameIndex;

public class DocumentPartTypes {
    private static final NameIndex names = new NameIndex(1, new String[]{"document", "chapter"});

    public static int indexOf(String value) {
        return names.contains(value) ? names.indexOf(value) : 0;
    }
}

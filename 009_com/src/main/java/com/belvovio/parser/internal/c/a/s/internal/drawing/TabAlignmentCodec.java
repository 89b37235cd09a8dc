/*
 * Maps a tab alignment name to its NameIndex position, returning 0 when the text is not one of the
 * four listed names.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.c.a.s.internal.workbook.NameIndex;

public class TabAlignmentCodec {
    private static final NameIndex alignmentNames = new NameIndex(1,
            new String[]{"left", "center", "right", "char"});

    public static int parseValue(String text) {
        return alignmentNames.contains(text) ? alignmentNames.indexOf(text) : 0;
    }
}

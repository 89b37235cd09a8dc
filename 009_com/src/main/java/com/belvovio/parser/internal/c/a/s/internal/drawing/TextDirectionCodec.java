/*
 * Maps a text direction name to its NameIndex position, returning 0 when the text is neither ltr
 * nor ttb.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.c.a.s.internal.workbook.NameIndex;

public class TextDirectionCodec {
    private static final NameIndex directionNames = new NameIndex(1,
            new String[]{"ltr", "ttb"});

    public static int parseValue(String text) {
        return directionNames.contains(text) ? directionNames.indexOf(text) : 0;
    }
}

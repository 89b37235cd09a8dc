/*
 * Converts between the three overflow names and byte codes through one NameIndex. parseValue casts
 * indexOf without a membership check, so unknown text yields whatever indexOf gives for a miss.
 * formatValue maps a code back with nameAt.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.c.a.s.internal.workbook.NameIndex;

public class TextOverflowCodec {
    private static final NameIndex overflowNames = new NameIndex(new String[]{
            "overflow", "ellipsis", "clip"});

    public static byte parseValue(String text) {
        return (byte) overflowNames.indexOf(text);
    }

    public static String formatValue(byte value) {
        return overflowNames.nameAt(value);
    }
}

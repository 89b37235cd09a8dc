package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.c.a.s.internal.workbook.NameIndex;

/**
 * Maps color mode names to indices starting at 1; unknown names give 0.
 *
 */
public class ColorModeNames {

    /**
     * Numbering starts at 1: "greyscale" is 1 and "standard" is 4. 0 is left for unknown names.
     */
    private static final NameIndex names = new NameIndex(1, new String[]{"greyscale", "mono", "watermark", "standard"});

    public static int parse(String value) {
        // Gives 0 for any name not in the table.
        return names.contains(value) ? names.indexOf(value) : 0;
    }
}

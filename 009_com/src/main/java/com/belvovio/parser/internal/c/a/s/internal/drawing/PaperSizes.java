/*
 * Converts a paper-size name from the fixed table of sixteen names below into its index via a
 * NameIndex; unlike FillModes, it offers no index-to-name lookup.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.c.a.s.internal.workbook.NameIndex;

public class PaperSizes {
    private static final NameIndex PAPER_SIZES = new NameIndex(new String[]{
            "screen4x3",
            "letter",
            "A4",
            "35mm",
            "overhead",
            "banner",
            "custom",
            "ledger",
            "A3",
            "B4ISO",
            "B5ISO",
            "B4JIS",
            "B5JIS",
            "hagakiCard",
            "screen16x9",
            "screen16x10"
    });

    public static int indexOf(String value)
    {
        return PAPER_SIZES.indexOf(value);
    }
}

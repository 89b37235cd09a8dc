/*
 * Maps a page-side name (all, left, right or mirrored) to its NameIndex position, returning 0 for
 * any unlisted name.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.c.a.s.internal.workbook.NameIndex;

public class PageSide {
    private static final NameIndex pageSideValues = new NameIndex(1,
            new String[]{"all", "left", "right", "mirrored"});

    public static int indexOfPageSide(String ref) {
        // The contains check comes first, so an unknown name yields 0 rather than whatever indexOf
        // would return.
        return pageSideValues.contains(ref)
                ? pageSideValues.indexOf(ref)
                : 0;
    }
}

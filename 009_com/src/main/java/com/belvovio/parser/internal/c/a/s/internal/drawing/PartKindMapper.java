/*
 * Maps a tag value to its index in a fixed list of four unit names, returning 0 for any name not
 * in the list.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.c.a.s.internal.workbook.NameIndex;

public class PartKindMapper {
    private final static NameIndex unitNames = new NameIndex(1, new String[]{"text", "page", "section", "document"});

    public static int toUnitIndex(String tagValut) {
        return unitNames.contains(tagValut) ? unitNames.indexOf(tagValut) : 0;
    }
}

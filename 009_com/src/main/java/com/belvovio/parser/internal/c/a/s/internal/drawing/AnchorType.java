/*
 * Converts between the anchor keywords parent and layout and byte-sized indices, using one static
 * NameIndex lookup table.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.c.a.s.internal.workbook.NameIndex;

public class AnchorType
{
    private static final NameIndex anchorTypes = new NameIndex(new String[]{"parent","layout"});

    public static byte parseByte(String name)
    {
        // The int index from the table is narrowed to a byte by the cast.
        return (byte)anchorTypes.indexOf(name);
    }
    
    public static String toNameByte(byte index)
    {
        return anchorTypes.nameAt(index);
    }
}

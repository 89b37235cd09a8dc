/*
 * Maps the size names "sm", "med" and "lg" to NameIndex codes narrowed to byte, and maps a byte
 * code back to its name.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.c.a.s.internal.workbook.NameIndex;

public class SizeKind
{
    private static final NameIndex names = new NameIndex(new String[]{"sm", "med", "lg"});

    public static byte parseSize(String value)
    {
        return (byte)names.indexOf(value);
    }

    public static String nameOf(byte value)
    {
        return names.nameAt(value);
    }
}

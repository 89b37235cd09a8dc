/*
 * Converts between the scale keywords full, half and quarter and byte codes through one NameIndex.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.c.a.s.internal.workbook.NameIndex;

public class ScaleValues
{
    /**
     * There is no contains check here: the indexOf result is cast to byte as is.
     */
    public static byte parseScale(String str)
    {
        return (byte) keywords.indexOf(str);
    }

    public static String formatScale(byte value)
    {
        return keywords.nameAt(value);
    }

    static final NameIndex keywords = new NameIndex(new String[] {
        "full",
        "half",
        "quarter"});
}

/*
 * Maps the transform names translate, scale, rotate, skewX and skewY to int codes.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.c.a.s.internal.workbook.NameIndex;

public class TransformKind
{
    /**
     * A name outside these five yields 0.
     */
    public static int parseTransform(String str) 
    {
        return keywords.contains(str) ? keywords.indexOf(str) : 0;
    }

    private static final NameIndex keywords = new NameIndex(
            1, 
            new String[] {
            "translate", 
            "scale",
            "rotate", 
            "skewX", 
            "skewY"});
}

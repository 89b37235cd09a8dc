/*
 * Declares eight consecutive int kinds, 0 to 7, and registers them with EnumBase as an enum-like
 * type.
 */
package com.aspose.type1font;

import com.aspose.slides.p6a2feef8.convert.EnumBase;

final class IntTokenType extends EnumBase
{
    private IntTokenType()
    {
    }
    static
    {
        EnumBase.register(new IntTokenInfo(IntTokenType.class, Integer.class));
    }
    public static final int KIND_0 = 0; 
    public static final int KIND_1 = 1; 
    public static final int KIND_2 = 2; 
    public static final int KIND_3 = 3; 
    public static final int KIND_4 = 4; 
    public static final int KIND_5 = 5; 
    public static final int KIND_6 = 6; 
    public static final int KIND_7 = 7; 
}

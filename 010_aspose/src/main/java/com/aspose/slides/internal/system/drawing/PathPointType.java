/*
 * Integer constants 0 through 7 for path point types, each defined twice with the same value under
 * a plain and an _ALT name. The static block registers the class with EnumBase so that these
 * values can be looked up as an enumeration.
 */
package com.aspose.slides.internal.system.drawing;

import com.aspose.slides.p6a2feef8.convert.EnumBase;

public final class PathPointType
{

    public static final int TYPE_0 = 0;
    public static final int TYPE_0_ALT = 0;

    public static final int TYPE_1 = 1;
    public static final int TYPE_1_ALT = 1;

    public static final int TYPE_2 = 2;
    public static final int TYPE_2_ALT = 2;

    public static final int TYPE_3 = 3;
    public static final int TYPE_3_ALT = 3;

    public static final int TYPE_4 = 4;
    public static final int TYPE_4_ALT = 4;

    public static final int TYPE_5 = 5;
    public static final int TYPE_5_ALT = 5;

    public static final int TYPE_6 = 6;
    public static final int TYPE_6_ALT = 6;

    public static final int TYPE_7 = 7;
    public static final int TYPE_7_ALT = 7;

    static
    {
        // Runs once, when the class is first initialized. Any lookup through EnumBase that happens
        // before then will not find this type.
        EnumBase.register(new PathPointTypeInfo(PathPointType.class, Integer.class));
    }
}

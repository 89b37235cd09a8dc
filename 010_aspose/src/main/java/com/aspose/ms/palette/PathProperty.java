/*
 * Defines sixteen int constants, PROPERTY_0 to PROPERTY_15, with values 0 to 15. The class cannot
 * be instantiated. When the class loads, it registers itself with EnumBase through a
 * RotateFlipType built from this class and Integer.
 */
package com.aspose.ms.palette;

import com.aspose.slides.p6a2feef8.convert.EnumBase;

public final class PathProperty extends EnumBase
{
    public static final int PROPERTY_0 = 0;
    /**
     * Each constant is the previous one plus one, so inserting a constant shifts the value of
     * every constant after it.
     */
    public static final int PROPERTY_1 = PROPERTY_0 + 1;
    public static final int PROPERTY_2 = PROPERTY_1 + 1;
    public static final int PROPERTY_3 = PROPERTY_2 + 1;
    public static final int PROPERTY_4 = PROPERTY_3 + 1;
    public static final int PROPERTY_5 = PROPERTY_4 + 1;
    public static final int PROPERTY_6 = PROPERTY_5 + 1;
    public static final int PROPERTY_7 = PROPERTY_6 + 1;
    public static final int PROPERTY_8 = PROPERTY_7 + 1;
    public static final int PROPERTY_9 = PROPERTY_8 + 1;
    public static final int PROPERTY_10 = PROPERTY_9 + 1;
    public static final int PROPERTY_11 = PROPERTY_10 + 1;
    public static final int PROPERTY_12 = PROPERTY_11 + 1;
    public static final int PROPERTY_13 = PROPERTY_12 + 1;
    public static final int PROPERTY_14 = PROPERTY_13 + 1;
    public static final int PROPERTY_15 = PROPERTY_14 + 1;

    private PathProperty()
    {
        super();
    }

    static {
        register(new RotateFlipType(PathProperty.class,Integer.class));
    }
}

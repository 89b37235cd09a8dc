/*
 * Integer constants none through third (0 to 3), registered with EnumBase over Integer in a static
 * block that runs on class initialization, which reading these compile-time constants alone does
 * not trigger.
 */
package com.aspose.defaultstyles.core;

/**
 * The extended value mode.
 */
public final class ExtendedValueMode extends com.aspose.slides.p6a2feef8.convert.EnumBase
{
    public static final int none = 0;
    public static final int first = 1;
    public static final int second = 2;
    public static final int third = 3;

    static
    {
        com.aspose.slides.p6a2feef8.convert.EnumBase.register(new GdiBitmapRecord(ExtendedValueMode.class, Integer.class));
    }

    private ExtendedValueMode()
    {
    }
}

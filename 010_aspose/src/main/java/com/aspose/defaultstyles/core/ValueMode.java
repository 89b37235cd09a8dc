/*
 * Integer constants none through second (0 to 2), registered with EnumBase over Integer in a
 * static block that runs on class initialization, which reading these compile-time constants alone
 * does not trigger.
 */
package com.aspose.defaultstyles.core;

/**
 * The value mode.
 */
public final class ValueMode extends com.aspose.slides.p6a2feef8.convert.EnumBase
{
    public static final int none = 0;
    public static final int first = 1;
    public static final int second = 2;

    static
    {
        com.aspose.slides.p6a2feef8.convert.EnumBase.register(new AbstractCodecInfoLoader(ValueMode.class, Integer.class));
    }

    private ValueMode()
    {
    }
}

/*
 * Holds bit-flag constants where each BIT_n equals 1 << n. The static block registers them with
 * EnumBase through a FlagsConverter with Integer values, but it runs only when the class is
 * initialized, which reading these compile-time constants does not do.
 */
package com.aspose.slides.internal.system.drawing;

import com.aspose.slides.p6a2feef8.convert.EnumBase;

public final class ColorFlags {
    public static final int BIT_9 = 512;
    public static final int BIT_8 = 256;
    public static final int BIT_10 = 1024;
    public static final int BIT_5 = 32;
    public static final int BIT_4 = 16;
    public static final int BIT_6 = 64;
    public static final int BIT_1 = 2;
    public static final int BIT_0 = 1;
    public static final int BIT_2 = 4;

    static {
        EnumBase.register(new FlagsConverter(ColorFlags.class, Integer.class));
    }
}

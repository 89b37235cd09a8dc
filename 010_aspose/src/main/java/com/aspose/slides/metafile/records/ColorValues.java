/*
 * Holds a fixed set of int constants. When the class is first initialized, it registers them with
 * the inherited EnumBase register call, through a ColorValuesInfo built from this class and
 * Integer.class. The private constructor leaves the class usable only for its static members.
 */
package com.aspose.slides.metafile.records;

import com.aspose.slides.p6a2feef8.convert.EnumBase;

final class ColorValues extends EnumBase
{
    //region Constants

    public final static int COLOR_CC0020 = 0xCC0020;
    public final static int COLOR_EE0086 = 0xEE0086;
    public final static int COLOR_8800C6 = 0x8800C6;
    public final static int COLOR_660046 = 0x660046;
    public final static int COLOR_440328 = 0x440328;
    public final static int COLOR_330008 = 0x330008;
    public final static int COLOR_1100A6 = 0x1100A6;
    public final static int COLOR_C000CA = 0xC000CA;
    public final static int COLOR_BB0226 = 0xBB0226;
    public final static int COLOR_F00021 = 0xF00021;
    public final static int COLOR_FB0A09 = 0xFB0A09;
    public final static int COLOR_5A0049 = 0x5A0049;
    public final static int COLOR_550009 = 0x550009;
    public final static int COLOR_000042 = 0x42;
    public final static int COLOR_FF0062 = 0xFF0062;
    /**
     * As a Java int, 0x80000000 sets the sign bit, so this constant equals Integer.MIN_VALUE and
     * is negative in any signed comparison.
     */
    public final static int COLOR_80000000 = 0x80000000;
    public final static int COLOR_40000000 = 0x40000000;
    public final static int COLOR_AA0029 = 0xAA0029;

    //endregion

    //region Constructor

    static
    {
        register(new ColorValuesInfo(ColorValues.class, Integer.class));
    }

    private ColorValues()
    {
    }

    //endregion
}

/*
 * Declares 28 int codes, NOT_DEFINED at 0 and BT_NONE through BT_HTML_INSET at 1 to 27. On class
 * initialization it registers LayoutElementTypeRegistry, which pairs a name with each of the same
 * numbers.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.convert.EnumBase;

public final class LayoutElementTypeEnum extends EnumBase
{

    /**
     * Each value equals the number LayoutElementTypeRegistry pairs with its name, e.g. BT_DOUBLE 4
     * with "btDouble"; changing one side alone breaks that match.
     */
    public static final int NOT_DEFINED = 0;
    public static final int BT_NONE = 1;
    public static final int BT_SINGLE = 2;
    public static final int BT_THICK = 3;
    public static final int BT_DOUBLE = 4;
    public static final int BT_HAIRLINE = 5;
    public static final int BT_DOT = 6;
    public static final int BT_DASH = 7;
    public static final int BT_DOT_DASH = 8;
    public static final int BT_DASH_DOT_DOT = 9;
    public static final int BT_TRIPLE = 10;
    public static final int BT_THIN_THICK_SMALL = 11;
    public static final int BT_THICK_THIN_SMALL = 12;
    public static final int BT_THICK_BETWEEN_THIN_SMALL = 13;
    public static final int BT_THIN_THICK = 14;
    public static final int BT_THICK_THIN = 15;
    public static final int BT_THICK_BETWEEN_THIN = 16;
    public static final int BT_THIN_THICK_LARGE = 17;
    public static final int BT_THICK_THIN_LARGE = 18;
    public static final int BT_THICK_BETWEEN_THIN_LARGE = 19;
    public static final int BT_WAVE = 20;
    public static final int BT_DOUBLE_WAVE = 21;
    public static final int BT_DASHED_SMALL = 22;
    public static final int BT_DASH_DOT_STROKED = 23;
    public static final int BT_THREE_D_EMBOSS = 24;
    public static final int BT_THREE_D_ENGRAVE = 25;
    public static final int BT_HTML_OUTSET = 26;
    public static final int BT_HTML_INSET = 27;

    private LayoutElementTypeEnum()
    {
    }

    /**
     * Runs once, when the class is first initialized.
     */
    static 
    {
        EnumBase.register(new LayoutElementTypeRegistry(com.aspose.slides.chartxml.LayoutElementTypeEnum.class, java.lang.Integer.class));
    }
}

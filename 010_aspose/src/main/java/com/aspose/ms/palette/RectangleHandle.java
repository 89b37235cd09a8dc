/*
 * Defines eight int constants, 0 to 7, that name a rectangle's corners and sides in row order from
 * top-left to bottom-right. When the class loads, it registers itself with EnumBase through a
 * ResizeOptionType.
 */
package com.aspose.ms.palette;

import com.aspose.slides.p6a2feef8.convert.EnumBase;

public final class RectangleHandle extends EnumBase
{
    public static final int TOP_LEFT = 0;
    public static final int TOP = TOP_LEFT + 1;
    public static final int TOP_RIGHT = TOP + 1;
    public static final int LEFT = TOP_RIGHT + 1;
    public static final int RIGHT = LEFT + 1;
    public static final int BOTTOM_LEFT = RIGHT + 1;
    public static final int BOTTOM = BOTTOM_LEFT + 1;
    public static final int BOTTOM_RIGHT = BOTTOM + 1;

    private RectangleHandle()
    {
        super();
    }

    static
    {
        EnumBase.register(new ResizeOptionType(RectangleHandle.class, Integer.class));
    }
}

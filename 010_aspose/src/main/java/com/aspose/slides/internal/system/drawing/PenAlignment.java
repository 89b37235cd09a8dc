/*
 * Integer constants for pen alignment, declared out of numeric order: 0 to 6 and then 32. The
 * static block registers the class with EnumBase through an AxisLayoutHelper descriptor.
 */
package com.aspose.slides.internal.system.drawing;

import com.aspose.slides.p6a2feef8.convert.EnumBase;

public final class PenAlignment
{
    public static final int ALIGNMENT_1 = 1;

    public static final int ALIGNMENT_5 = 5;

    public static final int ALIGNMENT_32 = 32;

    public static final int ALIGNMENT_4 = 4;

    public static final int ALIGNMENT_6 = 6;

    public static final int ALIGNMENT_2 = 2;

    public static final int ALIGNMENT_3 = 3;

    public static final int ALIGNMENT_0 = 0;

    static
    {
        EnumBase.register(new AxisLayoutHelper(PenAlignment.class, Integer.class));
    }
}

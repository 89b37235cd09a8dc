/*
 * Names the ints 0 to 6 as constants and, when the class initializes, registers it with EnumBase
 * through a FormatException built from this class and Integer.class.
 */
package com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.rendering;

import com.aspose.slides.p6a2feef8.convert.EnumBase;

public final class ValueTypeIds {
    public static final int ZERO_ID = 0;
    public static final int ONE_ID = 1;
    public static final int TWO_ID = 2;
    public static final int THREE_ID = 3;
    public static final int FOUR_ID = 4;
    public static final int FIVE_ID = 5;
    public static final int SIX_ID = 6;

    static {
        EnumBase.register(new FormatException(ValueTypeIds.class, Integer.class));
    }
}

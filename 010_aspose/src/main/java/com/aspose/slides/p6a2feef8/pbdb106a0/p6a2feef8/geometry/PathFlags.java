/*
 * Declares integer path flag values and registers them with EnumBase as Integer-valued constants.
 */
package com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.geometry;

import com.aspose.slides.p6a2feef8.convert.EnumBase;

public final class PathFlags
    {
    public static final int FLAG_NONE = 0;
    public static final int FLAG_1 = 1;
    public static final int FLAG_3 = 3;
    /**
     * Shares the value 3 with FLAG_3, so the two names cannot be told apart at runtime.
     */
    public static final int FLAG_3_ALT = 3;
    public static final int FLAG_7 = 7;
    public static final int FLAG_16 = 16;
    public static final int FLAG_32 = 32;
    public static final int FLAG_128 = 128;

    static
    {
        EnumBase.register(new PathFlagsInfo(PathFlags.class, Integer.class));
    }
}

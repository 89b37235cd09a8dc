package com.aspose.slides.internal.system.drawing;

import com.aspose.slides.p6a2feef8.convert.EnumBase;

/**
 * Specifies how to trim characters from a string that does not completely fit into a drawing shape.
 */
public final class StringTrimming
{
    /**
     * setTrimming accepts 0 to 5. The default constructor uses TRIMMING_1,
     * createGenericTypographic TRIMMING_0.
     */
    public static final int TRIMMING_0 = 0; // 0x00000000

    public static final int TRIMMING_1 = 1;

    public static final int TRIMMING_2 = 2;

    public static final int TRIMMING_3 = 3;

    public static final int TRIMMING_4 = 4;

    public static final int TRIMMING_5 = 5;

    static
    {
        EnumBase.register(new StringTrimmingInfo(StringTrimming.class, Integer.class));
    }
}

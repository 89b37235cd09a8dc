/*
 * Byte positions, from 0 to 34, of the fields that ValueRecord reads and writes, registered when
 * the class loads as an Integer enumeration. No position lies between 22 and 32.
 */
package com.aspose.slides.internal.runtime.core.fonts.core.core.internal.core;

import com.aspose.slides.p6a2feef8.convert.EnumBase;

final class ValueOffsets extends EnumBase {

    public static final int OFFSET_0 = 0;
    public static final int OFFSET_4 = 4;
    public static final int OFFSET_6 = 6;
    public static final int OFFSET_8 = 8;
    public static final int OFFSET_10 = 10;
    public static final int OFFSET_12 = 12;
    public static final int OFFSET_14 = 14;
    public static final int OFFSET_16 = 16;
    public static final int OFFSET_18 = 18;
    public static final int OFFSET_20 = 20;
    public static final int OFFSET_22 = 22;
    public static final int OFFSET_32 = 32;
    public static final int OFFSET_34 = 34;

    static {
        // Runs once, on first load of the class, and gives Integer as the value type.
        register(new ValueOffsetsInfo(ValueOffsets.class, Integer.class));
    }

    private ValueOffsets() {}
}

/*
 * Holds sixteen slot numbers, 0 to 15, as int constants and registers them when the class loads as
 * an enumeration typed Integer. No instances can be made.
 */
package com.aspose.slides.internal.runtime.core.fonts.core.core.internal.core;

import com.aspose.slides.p6a2feef8.convert.EnumBase;

public final class PairFormatOffsets extends EnumBase {

    public static final int SLOT_0 = 0;
    public static final int SLOT_1 = 1;
    public static final int SLOT_2 = 2;
    public static final int SLOT_3 = 3;
    public static final int SLOT_4 = 4;
    public static final int SLOT_5 = 5;
    public static final int SLOT_6 = 6;
    public static final int SLOT_7 = 7;
    public static final int SLOT_8 = 8;
    public static final int SLOT_9 = 9;
    public static final int SLOT_10 = 10;
    public static final int SLOT_11 = 11;
    public static final int SLOT_12 = 12;
    public static final int SLOT_13 = 13;
    public static final int SLOT_14 = 14;
    public static final int SLOT_15 = 15;

    static {
        // The static block makes registration happen once, on first use of the class, with Integer
        // as the value type.
        register(new PairFormatOffsetsInfo(PairFormatOffsets.class, Integer.class));
    }

    private PairFormatOffsets() {}
}

/*
 * Fourteen int constants between 0 and 32, registered with EnumUtil through a FlashMap built for
 * this class and Integer when the class initializes.
 */
package com.aspose.ms.exif;

import com.aspose.slides.internal.core.EnumUtil;

public final class IntegerCodeTable extends EnumUtil {
    /**
     * Private, so no code outside this class can create an instance; only the static members are
     * meant for use.
     */
    private IntegerCodeTable() {
    }

    static {
        register(new FlashMap(IntegerCodeTable.class, Integer.class));
    }

    public static final int VALUE_0 = 0;
    public static final int VALUE_1 = 1;
    public static final int VALUE_5 = 5;
    public static final int VALUE_7 = 7;
    public static final int VALUE_9 = 9;
    public static final int VALUE_13 = 13;
    public static final int VALUE_15 = 15;
    public static final int VALUE_16 = 16;
    public static final int VALUE_20 = 20;
    public static final int VALUE_24 = 24;
    public static final int VALUE_25 = 25;
    public static final int VALUE_29 = 29;
    public static final int VALUE_31 = 31;
    public static final int VALUE_32 = 32;
}

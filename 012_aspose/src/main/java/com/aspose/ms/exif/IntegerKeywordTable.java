/*
 * Twenty-one int constants, 0 to 24 with 5 to 8 and 16 absent, plus 255, registered with EnumUtil
 * through a LightSourceMap built for this class and Integer.
 */
package com.aspose.ms.exif;

import com.aspose.slides.internal.core.EnumUtil;

public final class IntegerKeywordTable extends EnumUtil {
    private IntegerKeywordTable() {
    }

    static {
        // Reading a VALUE_ constant elsewhere does not run this block, because static final ints
        // with constant initializers are inlined where they are used; registration waits until
        // something else initializes the class.
        register(new LightSourceMap(IntegerKeywordTable.class, Integer.class));
    }

    public static final int VALUE_0 = 0;
    public static final int VALUE_1 = 1;
    public static final int VALUE_2 = 2;
    public static final int VALUE_3 = 3;
    public static final int VALUE_4 = 4;
    public static final int VALUE_9 = 9;
    public static final int VALUE_10 = 10;
    public static final int VALUE_11 = 11;
    public static final int VALUE_12 = 12;
    public static final int VALUE_13 = 13;
    public static final int VALUE_14 = 14;
    public static final int VALUE_15 = 15;
    public static final int VALUE_17 = 17;
    public static final int VALUE_18 = 18;
    public static final int VALUE_19 = 19;
    public static final int VALUE_20 = 20;
    public static final int VALUE_21 = 21;
    public static final int VALUE_22 = 22;
    public static final int VALUE_23 = 23;
    public static final int VALUE_24 = 24;
    public static final int VALUE_255 = 255;
}

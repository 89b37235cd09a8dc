/*
 * Int constants 0 through 6 plus 255, eight in all, registered with EnumUtil through a
 * MeteringModeMap built for this class and Integer.
 */
package com.aspose.ms.exif;

import com.aspose.slides.internal.core.EnumUtil;

public final class IntegerSmallKeywordTable extends EnumUtil {
    private IntegerSmallKeywordTable() {
    }

    static {
        // Runs once, when the class is initialized, not on each read of a constant.
        register(new MeteringModeMap(IntegerSmallKeywordTable.class, Integer.class));
    }

    public static final int VALUE_0 = 0;
    public static final int VALUE_1 = 1;
    public static final int VALUE_2 = 2;
    public static final int VALUE_3 = 3;
    public static final int VALUE_4 = 4;
    public static final int VALUE_5 = 5;
    public static final int VALUE_6 = 6;
    public static final int VALUE_255 = 255;
}

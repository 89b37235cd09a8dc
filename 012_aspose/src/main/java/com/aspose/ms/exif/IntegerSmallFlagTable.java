/*
 * Eight consecutive int constants, 1 through 8, registered with EnumUtil through an OrientationMap
 * built for this class and Integer when the class initializes.
 */
package com.aspose.ms.exif;

import com.aspose.slides.internal.core.EnumUtil;

public final class IntegerSmallFlagTable extends EnumUtil {
    /**
     * Private, so the class cannot be created from outside; it only carries constants.
     */
    private IntegerSmallFlagTable() {
    }

    static {
        register(new OrientationMap(IntegerSmallFlagTable.class, Integer.class));
    }

    public static final int VALUE_1 = 1;
    public static final int VALUE_2 = 2;
    public static final int VALUE_3 = 3;
    public static final int VALUE_4 = 4;
    public static final int VALUE_5 = 5;
    public static final int VALUE_6 = 6;
    public static final int VALUE_7 = 7;
    public static final int VALUE_8 = 8;
}

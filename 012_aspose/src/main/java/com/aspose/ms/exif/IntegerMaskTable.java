/*
 * Five consecutive int constants, 0 through 4, registered with EnumUtil through a
 * SceneGainControlMap built for this class and Integer when it initializes.
 */
package com.aspose.ms.exif;

import com.aspose.slides.internal.core.EnumUtil;

public final class IntegerMaskTable extends EnumUtil {
    private IntegerMaskTable() {
    }

    static {
        register(new SceneGainControlMap(IntegerMaskTable.class, Integer.class));
    }

    public static final int VALUE_0 = 0;
    public static final int VALUE_1 = 1;
    public static final int VALUE_2 = 2;
    public static final int VALUE_3 = 3;
    public static final int VALUE_4 = 4;
}

/*
 * Three int constants, 1, 2 and 3, registered with EnumUtil through a SensitivityTypeMap built for
 * this class and Integer when it initializes.
 */
package com.aspose.ms.exif;

import com.aspose.slides.internal.core.EnumUtil;

public final class IntegerTripleFlagTable extends EnumUtil {
    private IntegerTripleFlagTable() {
    }

    static {
        register(new SensitivityTypeMap(IntegerTripleFlagTable.class, Integer.class));
    }

    public static final int VALUE_1 = 1;
    public static final int VALUE_2 = 2;
    public static final int VALUE_3 = 3;
}

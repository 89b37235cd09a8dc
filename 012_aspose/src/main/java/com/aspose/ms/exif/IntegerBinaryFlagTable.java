/*
 * Two int constants, 1 and 2, registered with EnumUtil through a PredictorMap built for this class
 * and Integer when the class initializes.
 */
package com.aspose.ms.exif;

import com.aspose.slides.internal.core.EnumUtil;

public final class IntegerBinaryFlagTable extends EnumUtil {
    private IntegerBinaryFlagTable() {
    }

    static {
        register(new PredictorMap(IntegerBinaryFlagTable.class, Integer.class));
    }

    public static final int VALUE_1 = 1;
    public static final int VALUE_2 = 2;
}

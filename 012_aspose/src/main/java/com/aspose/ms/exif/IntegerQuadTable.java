/*
 * Four consecutive int constants, 0 through 3, registered with EnumUtil through a
 * SceneCaptureTypeMap built for this class and Integer on initialization.
 */
package com.aspose.ms.exif;

import com.aspose.slides.internal.core.EnumUtil;

public final class IntegerQuadTable extends EnumUtil {
    private IntegerQuadTable() {
    }

    static {
        register(new SceneCaptureTypeMap(IntegerQuadTable.class, Integer.class));
    }

    public static final int VALUE_0 = 0;
    public static final int VALUE_1 = 1;
    public static final int VALUE_2 = 2;
    public static final int VALUE_3 = 3;
}

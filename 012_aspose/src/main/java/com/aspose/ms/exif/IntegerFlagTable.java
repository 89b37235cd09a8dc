/*
 * Two int constants, 0 and 1, registered with EnumUtil through a GpsDifferentialMap built for this
 * class and Integer on initialization.
 */
package com.aspose.ms.exif;

import com.aspose.slides.internal.core.EnumUtil;

public final class IntegerFlagTable extends EnumUtil {
    private IntegerFlagTable() {
    }

    static {
        register(new GpsDifferentialMap(IntegerFlagTable.class, Integer.class));
    }

    public static final int VALUE_0 = 0;
    public static final int VALUE_1 = 1;
}

/*
 * Two int constants, 50 and 51, registered with EnumUtil through a GpsMeasureModeMap built for
 * this class and Integer.
 */
package com.aspose.ms.exif;

import com.aspose.slides.internal.core.EnumUtil;

public final class IntegerSizeTable extends EnumUtil {
    private IntegerSizeTable() {
    }

    static {
        register(new GpsMeasureModeMap(IntegerSizeTable.class, Integer.class));
    }

    public static final int VALUE_50 = 50;
    public static final int VALUE_51 = 51;
}

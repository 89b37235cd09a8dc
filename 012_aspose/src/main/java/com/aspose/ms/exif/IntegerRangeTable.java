/*
 * Two int constants, 69 and 87, registered with EnumUtil through a GpsLongitudeRefMap built for
 * this class and Integer.
 */
package com.aspose.ms.exif;

import com.aspose.slides.internal.core.EnumUtil;

public final class IntegerRangeTable extends EnumUtil {
    private IntegerRangeTable() {
    }

    static {
        register(new GpsLongitudeRefMap(IntegerRangeTable.class, Integer.class));
    }

    public static final int VALUE_69 = 69;
    public static final int VALUE_87 = 87;
}

/*
 * Two int constants, 84 and 77, registered with EnumUtil through a GpsDestBearingRefMap built for
 * this class and Integer.
 */
package com.aspose.ms.exif;

import com.aspose.slides.internal.core.EnumUtil;

public final class IntegerStatusTable extends EnumUtil {
    private IntegerStatusTable() {
    }

    static {
        register(new GpsDestBearingRefMap(IntegerStatusTable.class, Integer.class));
    }

    public static final int VALUE_84 = 84;
    public static final int VALUE_77 = 77;
}

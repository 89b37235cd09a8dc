/*
 * Two int constants, 78 and 83, registered with EnumUtil through a GpsLatitudeRefMap built for
 * this class and Integer.
 */
package com.aspose.ms.exif;

import com.aspose.slides.internal.core.EnumUtil;

public final class IntegerOffsetTable extends EnumUtil {
    private IntegerOffsetTable() {
    }

    static {
        register(new GpsLatitudeRefMap(IntegerOffsetTable.class, Integer.class));
    }

    public static final int VALUE_78 = 78;
    public static final int VALUE_83 = 83;
}

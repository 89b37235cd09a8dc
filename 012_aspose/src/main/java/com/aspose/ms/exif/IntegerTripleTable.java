/*
 * Three int constants, 75, 77 and 78, registered with EnumUtil through a GpsSpeedUnitMap built for
 * this class and Integer.
 */
package com.aspose.ms.exif;

import com.aspose.slides.internal.core.EnumUtil;

public final class IntegerTripleTable extends EnumUtil {
    private IntegerTripleTable() {
    }

    static {
        register(new GpsSpeedUnitMap(IntegerTripleTable.class, Integer.class));
    }

    public static final int VALUE_75 = 75;
    public static final int VALUE_77 = 77;
    public static final int VALUE_78 = 78;
}

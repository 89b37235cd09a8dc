/*
 * Four int constants, 75, 77, 78 and 0, registered through a GpsSpeedRefMap; the order they are
 * declared in has no effect on their values.
 */
package com.aspose.ms.exif;

import com.aspose.slides.internal.core.EnumUtil;

public final class IntegerLevelTable extends EnumUtil {
    private IntegerLevelTable() {
    }

    static {
        register(new GpsSpeedRefMap(IntegerLevelTable.class, Integer.class));
    }

    public static final int VALUE_75 = 75;
    public static final int VALUE_77 = 77;
    public static final int VALUE_78 = 78;
    public static final int VALUE_0 = 0;
}

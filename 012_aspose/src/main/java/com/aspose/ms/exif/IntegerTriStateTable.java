/*
 * Three int constants, 0, 1 and 2, registered with EnumUtil through a SaturationMap built for this
 * class and Integer on initialization.
 */
package com.aspose.ms.exif;

import com.aspose.slides.internal.core.EnumUtil;

public final class IntegerTriStateTable extends EnumUtil {
    private IntegerTriStateTable() {
    }

    static {
        register(new SaturationMap(IntegerTriStateTable.class, Integer.class));
    }

    public static final int VALUE_0 = 0;
    public static final int VALUE_1 = 1;
    public static final int VALUE_2 = 2;
}

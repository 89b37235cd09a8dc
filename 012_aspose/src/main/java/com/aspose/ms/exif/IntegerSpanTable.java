/*
 * Two int constants, 65 and 86, registered with EnumUtil through a GpsStatusMap built for this
 * class and Integer.
 */
package com.aspose.ms.exif;

import com.aspose.slides.internal.core.EnumUtil;

public final class IntegerSpanTable extends EnumUtil {
    private IntegerSpanTable() {
    }

    static {
        register(new GpsStatusMap(IntegerSpanTable.class, Integer.class));
    }

    public static final int VALUE_65 = 65;
    public static final int VALUE_86 = 86;
}

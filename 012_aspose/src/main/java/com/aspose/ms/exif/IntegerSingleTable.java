/*
 * A single int constant, 1, registered with EnumUtil through an ImageOriginMap built for this
 * class.
 */
package com.aspose.ms.exif;

import com.aspose.slides.internal.core.EnumUtil;

public final class IntegerSingleTable extends EnumUtil {
    private IntegerSingleTable() {
    }

    static {
        register(new ImageOriginMap(IntegerSingleTable.class, Integer.class));
    }

    public static final int VALUE_1 = 1;
}

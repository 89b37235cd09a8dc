/*
 * Two byte constants, 0 and 1, registered with EnumUtil through a ByteCodeMap built for this class
 * when it initializes.
 */
package com.aspose.ms.exif;

import com.aspose.slides.internal.core.EnumUtil;

public final class ByteCodeTable extends EnumUtil {
    private ByteCodeTable() {
    }

    static {
        register(new ByteCodeMap(ByteCodeTable.class, Byte.class));
    }

    public static final byte VALUE_0 = 0;
    public static final byte VALUE_1 = 1;
}

/*
 * Two int constants, 1 and 2, registered with EnumUtil through an InkSetMap built for this class
 * and Integer.
 */
package com.aspose.ms.exif;

import com.aspose.slides.internal.core.EnumUtil;

public final class IntegerPairTable extends EnumUtil {
    private IntegerPairTable() {
    }

    static {
        register(new InkSetMap(IntegerPairTable.class, Integer.class));
    }

    public static final int VALUE_1 = 1;
    public static final int VALUE_2 = 2;
}

/*
 * Integer constants naming the Fast, Slow and Float choices, registered with EnumBase through
 * DctMethodTable for name lookup.
 */
package com.aspose.ms.internal.codec.jpeg.codec.jpeg;

import com.aspose.slides.p6a2feef8.convert.EnumBase;

public final class DctMethod extends EnumBase {
    public static final int FAST = 0;
    public static final int SLOW = 1;
    public static final int FLOAT = 2;

    private DctMethod() {
    }

    static {
        EnumBase.register(new DctMethodTable(DctMethod.class, Integer.class));
    }
}

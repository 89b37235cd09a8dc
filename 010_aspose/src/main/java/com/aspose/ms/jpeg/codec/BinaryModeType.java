/*
 * Integer constants off (0) and on (1), registered through EnumBase when the class loads; the
 * private constructor prevents instances.
 */
package com.aspose.ms.jpeg.codec;

import com.aspose.slides.p6a2feef8.convert.EnumBase;

public final class BinaryModeType extends EnumBase {
    public static final int modeOff = 0;
    public static final int modeOn = 1;

    static {
        register(new ScanMode(BinaryModeType.class, Integer.class));

    }

    private BinaryModeType() {
    }
}

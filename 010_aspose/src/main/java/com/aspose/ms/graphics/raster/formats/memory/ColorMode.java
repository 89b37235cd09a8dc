/*
 * Defines integer mode constants registered with the enum machinery; PixelBuffer compares the
 * storage mode against MODE_CACHED to choose external storage.
 */
package com.aspose.ms.graphics.raster.formats.memory;

import com.aspose.slides.p6a2feef8.convert.EnumBase;

public final class ColorMode extends EnumBase {
    public static final int MODE_DEFAULT = 0;
    public static final int MODE_CACHED = 1;
    public static final int MODE_STREAMED = 2;

    static {
        EnumBase.register(new EnumInfo(ColorMode.class, Integer.class));
    }

    private ColorMode() {
    }
}

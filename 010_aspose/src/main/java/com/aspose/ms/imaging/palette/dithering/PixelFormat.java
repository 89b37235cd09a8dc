/*
 * Integer codes 0 to 4 for monochrome and for 4- and 8-bit color or grayscale formats; the static
 * block registers their names with EnumBase.
 */
package com.aspose.ms.imaging.palette.dithering;

import com.aspose.slides.p6a2feef8.convert.EnumBase;

final class PixelFormat extends EnumBase {
    public static final int MONOCHROME = 0;
    public static final int COLOR_4_BIT = 1;
    public static final int GRAYSCALE_4_BIT = 2;
    public static final int COLOR_8_BIT = 3;
    public static final int GRAYSCALE_8_BIT = 4;

    static {
        EnumBase.register(new PixelFormatEnum(PixelFormat.class, Integer.class));
    }

    private PixelFormat() {
    }
}

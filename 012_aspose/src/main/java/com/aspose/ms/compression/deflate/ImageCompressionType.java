/*
 * Holds integer constants for three image compression modes and registers ImageCompressionEnum
 * when the class loads, so each name maps to its constant.
 */
package com.aspose.ms.compression.deflate;

import com.aspose.slides.runtime.lang.EnumUtil;

final class ImageCompressionType extends EnumUtil {
    /**
     * The Gif mode.
     */
    public static final int GIF = 0;

    /**
     * The GifLinear mode.
     */
    public static final int GIF_LINEAR = 1;

    /**
     * The Tiff mode.
     */
    public static final int TIFF = 2;

    /**
     * The constructor is private, so the class is used only through its static constants.
     */
    private ImageCompressionType() {
    }

    static {
        EnumUtil.register(new ImageCompressionEnum(ImageCompressionType.class, Integer.class));
    }
}

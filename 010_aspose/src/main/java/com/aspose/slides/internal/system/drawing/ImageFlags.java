package com.aspose.slides.internal.system.drawing;

import com.aspose.slides.p6a2feef8.convert.EnumBase;
import com.aspose.slides.p6a2feef8.convert.FlagsAttribute;

/**
 * Specifies flags that indicate characteristics of an image.
 */
@FlagsAttribute
public final class ImageFlags {

    static {
        // Values are bit flags combined with |, e.g. hasAlpha | colorSpaceRgb = 0x0012.
        EnumBase.register(new ImageFlagsRegistration(ImageFlags.class, Integer.class));
    }

    /** No format information. */
    public static final int none = 0;

    /** Original data can be scaled without artifacts. */
    public static final int scalable = 0x0001;

    /** Original data contain an alpha channel. */
    public static final int hasAlpha = 0x0002;

    /** Original data have some translucent pixels. */
    public static final int hasTranslucent = 0x0004;

    /** Original data can be scaled with some artifacts. */
    public static final int partiallyScalable = 0x0008;

    /** Original data have an RGB color space. */
    public static final int colorSpaceRgb = 0x0010;

    /** Original data have a CMYK color space. */
    public static final int colorSpaceCmyk = 0x0020;

    /** Original data have a gray or monochrome color space. */
    public static final int colorSpaceGray = 0x0040;

    /** Original data have a YCBCR palette and RGB data. */
    public static final int colorSpaceYcbcr = 0x0080;

    /** Original data have a YCBCR palette and CMYK data. */
    public static final int colorSpaceYcck = 0x0100;

    /** Original resolution is contained in the format itself. */
    public static final int hasRealDpi = 0x1000;

    /** Original size is contained in the format itself. */
    public static final int hasRealPixelSize = 0x2000;

    /** Original data is read-only, so cannot be modified. */
    public static final int readOnly = 0x00010000;

    /** Image is cached. */
    public static final int caching = 0x00020000;

    /**
     * ImageFlagsRegistration has no entry for this bit, so it has no registered name.
     */
    public static final int reserved = 0x00040000;
}

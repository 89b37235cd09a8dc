package com.belvovio.parser.internal.c.a.pd.internal.drawing2;

import com.belvovio.parser.internal.thirdparty.libs.pd.internal.lang.EnumBase;

/**
 * Represents a color space for the internal image representation in imaging system.
 *
 * For example, <strong>GrayScale</strong> colorspace means single luminocity channel only.
 * <strong>Cmyk</strong> color space means 4 channels: Cyan, Magenta, Yellow, and Key (Black)
 */
public final class ColorSpace extends EnumBase {

    static {
        // Registers the names and values 0 to 6. PixelFormat ids use the same numbers, e.g. 4 for
        // both CMYK formats.
        EnumBase.register(new EnumBase.Definition(ColorSpace.class, Integer.class) {
            {
                /**
                 * Annotation: Pixel data is grayscale.
                 */
                this.addConstant("Grayscale", 0L);
                /**
                 * Annotation: Pixel data consists of blue, green and red.
                 */
                this.addConstant("Bgr", 1L);
                /**
                 * Annotation: Pixel data consists of red, green and blue.
                 */
                this.addConstant("Rgb", 2L);
                /**
                 * Annotation: YCbCr color model (YUV).
                 */
                this.addConstant("YCbCr", 3L);

                this.addConstant("Cmyk", 4L);

                this.addConstant("Ycck", 5L);

                this.addConstant("CieLab", 6L);
            }
        });
    }

    /**
     * Never instantiated. Values come only from the registered definition.
     */
    private ColorSpace() {
    }
}

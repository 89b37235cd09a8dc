/*
 * Chooses the PixelConverter for a bitmap by comparing the render options' pixel format with three
 * fixed values in order, returning a grayscale, 4-bit indexed or 8-bit indexed converter on the
 * first match.
 */
package com.aspose.slides.p6a2feef8.pf4dd765c.p6a2feef8.raster;

import com.aspose.slides.internal.system.drawing.Bitmap;
import com.aspose.slides.internal.imaging.internal.imaging.RenderOptions;

public class ConverterFactory {

    public PixelConverter create(Bitmap bitmap, RenderOptions options) {
        if (isGrayscale(options)) {
            return new GrayscaleConverter(bitmap, options);
        } else if (isSecondFormat(options)) {
            return new Indexed4BitConverter(bitmap, options);
        } else if (isThirdFormat(options)) {
            return new Indexed8BitConverter(bitmap, options);
        }

        // Every other value gets the base class, whose convert may still reject the target format.
        return new PixelConverter(bitmap, options);
    }

    private boolean isGrayscale(RenderOptions options) {
        return options.getPixelFormat() == 0x00030101;
    }

    private boolean isSecondFormat(RenderOptions options) {
        return options.getPixelFormat() == 0x00030402;
    }

    private boolean isThirdFormat(RenderOptions options) {
        return options.getPixelFormat() == 0x00030803;
    }

}

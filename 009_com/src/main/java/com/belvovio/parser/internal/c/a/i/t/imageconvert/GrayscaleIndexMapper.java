/*
 * Maps each pixel to a palette entry. The rounded mean of red, green and blue (0 to 255) indexes
 * Palette.PALETTE_256, so (10, 20, 31) averages 20.33 and uses entry 20.
 */
package com.belvovio.parser.internal.c.a.i.t.imageconvert;

import com.belvovio.parser.internal.bitmap.Bitmap;
import com.belvovio.parser.internal.c.a.i.t.geometry3.Palette;
import com.belvovio.parser.internal.core.shared.imaging.raster.format.RasterFormat;

public class GrayscaleIndexMapper extends ShortPixelWriter {
    public GrayscaleIndexMapper(Bitmap bitmap, RasterFormat rasterFormat) {
        super(bitmap, rasterFormat);
    }

    @Override
    protected int toSample(int pixel) {
        int r = pixel >> 16 & 0xFF;
        int g = pixel >> 8 & 0xFF;
        int b = pixel & 0xFF;
        int y = Math.round((r + g + b)/3.0f);
        return Palette.PALETTE_256[y];
    }
}

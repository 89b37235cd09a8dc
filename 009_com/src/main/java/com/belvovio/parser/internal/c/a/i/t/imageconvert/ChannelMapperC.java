/*
 * Produces each sample by passing the whole pixel to ColorToGray.lightness and returning its
 * result; the rest of the writing is inherited from ShortPixelWriter.
 */
package com.belvovio.parser.internal.c.a.i.t.imageconvert;

import com.belvovio.parser.internal.bitmap.Bitmap;
import com.belvovio.parser.internal.core.shared.imaging.raster.colorconv.ColorToGray;
import com.belvovio.parser.internal.core.shared.imaging.raster.format.RasterFormat;

public class ChannelMapperC extends ShortPixelWriter {
    public ChannelMapperC(Bitmap bitmap, RasterFormat rasterFormat) {
        super(bitmap, rasterFormat);
    }

    @Override
    protected int toSample(int pixel) {
        return ColorToGray.lightness(pixel);
    }
}

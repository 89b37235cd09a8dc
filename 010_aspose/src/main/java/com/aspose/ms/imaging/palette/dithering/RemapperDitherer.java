/*
 * Terminal PixelSink: each dither call writes the given pixels into the wrapped RasterImage over a
 * copy of the rectangle, ignoring start and end.
 */
package com.aspose.ms.imaging.palette.dithering;

import com.aspose.ms.palette.PixelSink;
import com.aspose.ms.palette.Point2;
import com.aspose.ms.palette.RasterImage;
import com.aspose.ms.palette.Rectangle2;

class RemapperDitherer implements PixelSink {
    private final RasterImage remapper;

    public RemapperDitherer(RasterImage remapper) {
        this.remapper = remapper;
    }

    @Override
    public void dither(Rectangle2 rectangle2, int[] pixels2, Point2 start, Point2 end) {
        remapper.writePixels(rectangle2.copy(), pixels2);
    }
}

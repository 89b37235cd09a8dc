/*
 * Adapts a RasterImage2 to the PixelSink interface: each processPixels call passes the area and
 * pixel array on to processRowPixels, and the palette-colors and pixels-per-inch arguments are
 * dropped.
 */
package com.belvovio.parser.internal.dicom.callback;

import com.belvovio.parser.internal.graphics.PixelSink;
import com.belvovio.parser.internal.graphics.Point2;
import com.belvovio.parser.internal.graphics.RasterImage2;
import com.belvovio.parser.internal.graphics.Rectangle2;

public class PixelRowCallback implements PixelSink {
    private final RasterImage2 processor;

    public PixelRowCallback(RasterImage2 processor) {
        this.processor = processor;
    }

    @Override
    public final void processPixels(Rectangle2 area, int[] pixels, Point2 paletteColors, Point2 pixelsPerInch) {
        this.processor.processRowPixels(area, pixels);
    }
}

package com.belvovio.parser.internal.imaging.pixels;

import com.belvovio.parser.internal.graphics.RasterImage2;
import com.belvovio.parser.internal.graphics.Rectangle2;

/**
 * Base class for raster processors.
 */
public abstract class RasterProcessor {
    /**
     * Processes the raster image.
     * @param source Source image.
     * @param area Image part.
     * @param pixels Pixels.
     */
    public abstract void process(RasterImage2 source, Rectangle2 area, int[] pixels);
}

/*
 * Base class for the pixel scanners: it holds the source image and the background color that
 * scanned pixels are compared against, and subclasses report through isComplete when a result has
 * been found.
 */
package com.belvovio.parser.internal.c.a.i.t.pixelcache;

import com.belvovio.parser.internal.graphics.RasterImage2;
import com.belvovio.parser.internal.imaging.pixels.RectangleConsumer;

abstract class BaseScanner implements RectangleConsumer
{
    protected final RasterImage2 source;
    protected final int backgroundColor;

    protected BaseScanner( RasterImage2 image, int background )
    {
        source = image;
        backgroundColor = background;
    }

    abstract boolean isComplete();
}

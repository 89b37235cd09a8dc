/*
 * Single-method converter that turns a RasterImage2 bitmap into a RasterHandler.
 */
package com.belvovio.parser.internal.imaging.pixels;

import com.belvovio.parser.internal.graphics.RasterImage2;

public interface ValueConverter {
    RasterHandler convert(RasterImage2 bitmap);
}

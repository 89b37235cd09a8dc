/*
 * Exposes an image's width, height, bits per pixel, row bytes and raster image.
 */
package com.belvovio.parser.internal.graphics;

public interface ImageInfo {
    int getWidth3();

    int getHeight3();

    int getBitsPerPixel2();

    int getRowBytes();

    RasterImage2 getPixelFormat3();
}

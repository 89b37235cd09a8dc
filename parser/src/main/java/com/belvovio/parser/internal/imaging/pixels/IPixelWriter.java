/*
 * Accepts pixels either as one packed int or as separate red, green and blue components.
 */
package com.belvovio.parser.internal.imaging.pixels;

public interface IPixelWriter {
    void writePixel(int pixel);

    void writeRgb(int red, int green, int blue);
}

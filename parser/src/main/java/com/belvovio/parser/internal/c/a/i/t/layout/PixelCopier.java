/*
 * Copies pixels from an int image into a byte target, per channel.
 */
package com.belvovio.parser.internal.c.a.i.t.layout;

public interface PixelCopier {
    void copyPixels(int offset, int[] image, int rowstride, int columns, byte[] target, int channel, int factor);
}

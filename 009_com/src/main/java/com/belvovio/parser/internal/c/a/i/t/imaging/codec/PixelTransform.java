/*
 * Declares one transform call that reads a region of a source byte array under one ColorModel2,
 * writes into a buffer under another, and returns an int.
 */
package com.belvovio.parser.internal.c.a.i.t.imaging.codec;

import com.belvovio.parser.internal.buffers.ColorModel2;

public interface PixelTransform {

    int transform(ColorModel2 src, byte[] source, int row, int sourceOffset,
                  int width, int height, ColorModel2 dst, byte[] buffer, int bufferOffset);
}

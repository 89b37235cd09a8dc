/*
 * Returns pixel bytes for an int image, given a byte index and count.
 */
package com.belvovio.parser.internal.c.a.i.t.layout;

public interface PixelProvider {
    byte[] getPixels(int[] image, int byteIndex, int byteCount);
}

/*
 * Contract for converting pixel data between two PixelFormat buffers, returning an int result.
 */
package com.belvovio.parser.internal.graphics;

public interface PixelConverter {
    int convert(PixelFormat src, byte[] data, int offset, int srcStride, int w, int h, PixelFormat dest,
                byte[] dataDest, int offsetDest);
}

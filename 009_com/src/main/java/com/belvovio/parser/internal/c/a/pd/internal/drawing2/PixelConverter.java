/*
 * Declares a single method that converts pixel data from one PixelFormat to another.
 */
package com.belvovio.parser.internal.c.a.pd.internal.drawing2;

public interface PixelConverter {
    int convert(PixelFormat pixelFormat, byte[] bs, int i, int i1, int i2, int i3, PixelFormat pixelFormat2, byte[] bs2, int i4);
}

/*
 * Converts rows of two-byte gray pixels to three-byte RGB by copying the first byte of each pixel
 * into all three channels.
 */
package com.aspose.email.internal.color;

public class GrayToRgb2 extends ColorConverterBase {
    @Override
    protected void convertData(byte[] source, int ptr, int w, int finalWidth, int finalHeight, byte[] bytes, int max, int finalHeight2) {
        for (int i = 0; i < finalHeight; i++) {
            // sourceLineSize comes from the base class and is the source row stride. The
            // destination row starts at max plus i times finalHeight2, so finalHeight2 acts as the
            // destination stride.
            int l = ptr + sourceLineSize * i;
            int current = i * finalHeight2 + max;
            int srcI = l;
            for (int j = 0; j < finalWidth; j++) {
                final byte cmyk = source[srcI++];
                // skip the second byte of each source pixel
                srcI++;
                bytes[current++] = cmyk;
                bytes[current++] = cmyk;
                bytes[current++] = cmyk;
            }
        }
    }
}

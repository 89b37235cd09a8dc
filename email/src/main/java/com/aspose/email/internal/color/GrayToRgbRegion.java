/*
 * Copies each one-byte gray sample into three equal RGB bytes. It reads either an interleaved
 * buffer row by row, or the first plane of planar data within a rectangle.
 */
package com.aspose.email.internal.color;

import com.aspose.email.internal.drawing.Rectangle;

public class GrayToRgbRegion extends ColorConverterBase {
    @Override
    protected void convertData(byte[] source, int ptr, int w,  int finalWidth, int finalHeight, byte[] bytes, int max, int finalHeight2) {
        for (int i = 0; i < finalHeight; i++) {
            int l = ptr + sourceLineSize * i;
            // Row i of the output begins at max plus i times finalHeight2 and takes 3 × finalWidth
            // bytes.
            int current = i * finalHeight2 + max;
            for (int j = 0; j < finalWidth; j++) {
                final byte cmyk = source[j + l];
                bytes[current++] = cmyk;
                bytes[current++] = cmyk;
                bytes[current++] = cmyk;
            }
        }
    }

    @Override
    protected void convertPlanar(Rectangle rect, byte[][] source, int start, int bitsVertical, int sourceStride, int finalHeight, byte[] bytes, int start2, int destStride2, int sourceLineSize) {
        int ptr = start;
        int raw = start2;
        for (int j = 0; j < finalHeight; j++) {
            int current = raw;
            // Only columns from rect.getLeft() up to, but not including, rect.getRight() are read,
            // counted from the row start ptr. Output is written from the row start raw. For
            // example, left 4 and right 6 read samples 4 and 5 and write six bytes.
            for (int i = rect.getLeft(); i < rect.getRight(); i++) {
                final byte gray = source[0][ptr + i];
                bytes[current++] = gray;
                bytes[current++] = gray;
                bytes[current++] = gray;
            }

            // Source and destination rows advance by their own strides, sourceLineSize and
            // destStride2, and both move forward once per row.
            ptr += sourceLineSize;
            raw += destStride2;
        }
    }
}

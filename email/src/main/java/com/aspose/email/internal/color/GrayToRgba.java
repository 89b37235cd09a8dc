/*
 * Turns each one-byte gray sample into four identical bytes, so the fourth channel also takes the
 * gray value rather than a fixed value.
 */
package com.aspose.email.internal.color;

public class GrayToRgba extends ColorConverterBase {
    @Override
    protected void convertData(byte[] source, int ptr, int w,  int finalWidth, int finalHeight, byte[] bytes, int max,  int finalHeight2) {
        for (int i = 0; i < finalHeight; i++) {
            int l = ptr + sourceLineSize * i;
            // Output row i begins at max plus i times finalHeight2, and a row of finalWidth pixels
            // fills 4 × finalWidth bytes of it.
            int current = i * finalHeight2 + max;
            for (int j = 0; j < finalWidth; j++) {
                final byte cmyk = source[j + l];
                bytes[current++] = cmyk;
                bytes[current++] = cmyk;
                bytes[current++] = cmyk;
                bytes[current++] = cmyk;
            }
        }
    }
}

/*
 * Expands each gray byte into a gray and alpha byte pair, so the output holds twice as many bytes
 * as the source.
 */
package com.aspose.email.internal.color;

public class GrayToGrayAlpha extends ColorConverterBase {
    @Override
    protected void convertData(byte[] source, int ptr, int w,  int finalWidth, int finalHeight, byte[] bytes, int max, int finalHeight2) {

        int resPtr = 0;
        for (int ptr2 = 0; ptr2 < source.length; ptr2++) {
            bytes[resPtr] = source[ptr2];
            // -1 is 0xFF, the largest alpha value. The loop covers the whole source array from
            // index 0 and ignores ptr, the sizes and max.
            bytes[resPtr + 1] = -1;
            resPtr += 2;
        }
    }
}

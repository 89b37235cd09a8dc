/*
 * Expands two-byte gray samples into three-byte RGB pixels using the first byte of each sample.
 */
package com.belvovio.parser.internal.c.a.i.t.colorconversion;

class Gray16ToRgb24Converter extends ColorConverter {
    Gray16ToRgb24Converter() {
    }

    @Override
    protected void convertLine(byte[] data, int sourceOffset, int destOffset, int width, int height, byte[] outputData, int outputDataOffset, int outputLineBytes) {
        for (int y = 0; y < height; ++y) {
            int heightOffset = sourceOffset + this.sourceLineSize * y;
            int convertedLineOffset = y * outputLineBytes + outputDataOffset;
            int k = convertedLineOffset;
            int i = heightOffset;

            for (int x = 0; x < width; ++x) {
                // Only the first byte of each pair is kept, and the extra increment skips the
                // second; width 4 therefore reads 8 bytes and writes 12 per row.
                byte g = data[i++];
                ++i;
                outputData[k++] = g;
                outputData[k++] = g;
                outputData[k++] = g;
            }
        }

    }
}

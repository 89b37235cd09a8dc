/*
 * Expands gray samples into three-byte RGB pixels, reading one byte at every second source
 * position.
 */
package com.belvovio.parser.internal.c.a.i.t.colorconversion;

class Gray8ToRgb24Converter extends ColorConverter {
    Gray8ToRgb24Converter() {
    }

    @Override
    protected void convertLine(byte[] data, int sourceOffset, int destOffset, int width, int height, byte[] outputData, int outputDataOffset, int outputLineBytes) {
        for (int y = 0; y < height; ++y) {
            int heightOffset = sourceOffset + this.sourceLineSize * y;
            int convertedLineOffset = y * outputLineBytes + outputDataOffset;
            int k = convertedLineOffset;
            int i = heightOffset;

            for (int x = 0; x < width; ++x) {
                byte g = data[i];
                outputData[k++] = g;
                outputData[k++] = g;
                outputData[k++] = g;
                // The source steps by 2 bytes per pixel while the output steps by 3, so width 4
                // reads bytes 0, 2, 4 and 6 of the row.
                i += 2;
            }
        }

    }
}

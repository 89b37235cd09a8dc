/*
 * Expands gray samples into four-byte pixels made of three equal bytes and an opaque alpha byte.
 */
package com.belvovio.parser.internal.c.a.i.t.colorconversion;

class Gray8ToRgba32Converter extends ColorConverter {
    Gray8ToRgba32Converter() {
    }

    @Override
    protected void convertLine(byte[] data, int sourceOffset, int destOffset, int width, int height, byte[] outputData, int outputDataOffset, int outputLineBytes) {
        for (int y = 0; y < height; ++y) {
            int heightOffset = sourceOffset + this.sourceLineSize * y;
            int convertedLineOffset = y * outputLineBytes + outputDataOffset;
            int k = convertedLineOffset;
            int i = heightOffset;

            for (int x = 0; x < width; ++x) {
                byte c = data[i];
                outputData[k++] = c;
                outputData[k++] = c;
                outputData[k++] = c;
                // -1 is 0xFF alpha. The source advances 2 bytes and the output 4 per pixel, so
                // outputLineBytes must cover width * 4.
                outputData[k++] = -1;
                i += 2;
            }
        }

    }
}

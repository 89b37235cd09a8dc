/*
 * Packs gray samples into two-byte pixels by passing the same byte three times to
 * ColorPacker.packBytes.
 */
package com.belvovio.parser.internal.c.a.i.t.colorconversion;

class Gray8ToRgb565Converter extends ColorConverter {
    Gray8ToRgb565Converter() {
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
                // The packed int is stored low byte first, then bits 8 to 15. The source advances
                // 2 bytes per pixel, as in the other gray converters.
                int value = ColorPacker.packBytes(g, g, g);
                outputData[k++] = (byte) (value & 255);
                outputData[k++] = (byte) ((value & '\uff00') >> 8);
                i += 2;
            }
        }

    }
}

/*
 * Converts each four-byte float sample into a four-byte pixel: the converted byte three times,
 * followed by an opaque alpha byte.
 */
package com.belvovio.parser.internal.c.a.i.t.colorconversion;

import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.ByteConverter;

public class Float32ToRgba32Converter extends ColorConverter {
    public Float32ToRgba32Converter() {
    }

    @Override
    protected void convertLine(byte[] data, int sourceOffset, int destOffset, int width, int height, byte[] outputData, int outputDataOffset, int outputLineBytes) {
        // Rows are stepped as in the other float converters, so a width of 3 reads 12 source bytes
        // and writes 12 output bytes per row.
        for (int y = 0; y < height; ++y) {
            int heightOffset = sourceOffset + this.sourceLineSize * y;
            int convertedLineOffset = y * outputLineBytes + outputDataOffset;
            int k = convertedLineOffset;
            int i = heightOffset;

            for (int x = 0; x < width; ++x) {
                byte b = TypeHelper.toByte(ByteConverter.getSingle(data, i));
                outputData[k++] = b;
                outputData[k++] = b;
                outputData[k++] = b;
                // -1 is 0xFF, which is fully opaque alpha.
                outputData[k++] = -1;
                i += 4;
            }
        }

    }
}

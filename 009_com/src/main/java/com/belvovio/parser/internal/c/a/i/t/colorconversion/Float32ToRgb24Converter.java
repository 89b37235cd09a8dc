/*
 * Converts each four-byte float sample into a gray RGB pixel by repeating one converted byte three
 * times.
 */
package com.belvovio.parser.internal.c.a.i.t.colorconversion;

import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.ByteConverter;

public class Float32ToRgb24Converter extends ColorConverter {
    public Float32ToRgb24Converter() {
    }

    @Override
    protected void convertLine(byte[] data, int sourceOffset, int destOffset, int width, int height, byte[] outputData, int outputDataOffset, int outputLineBytes) {
        // Source rows start sourceLineSize apart from sourceOffset, and output rows start
        // outputLineBytes apart from outputDataOffset. A row of width 2 reads 8 bytes and writes
        // 6.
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
                i += 4;
            }
        }

    }
}

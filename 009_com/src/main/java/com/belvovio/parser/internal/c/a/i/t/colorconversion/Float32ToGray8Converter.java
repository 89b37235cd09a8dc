/*
 * Turns four-byte float samples into one gray byte each through TypeHelper.toByte.
 */
package com.belvovio.parser.internal.c.a.i.t.colorconversion;

import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.ByteConverter;

public class Float32ToGray8Converter extends ColorConverter {
    public Float32ToGray8Converter() {
    }

    @Override
    protected void convertLine(byte[] data, int sourceOffset, int destOffset, int width, int height, byte[] outputData, int outputDataOffset, int outputLineBytes) {
        int i = 0;

        int k;
        // Walks all of data from index 0 in steps of 4 and writes output from index 0; the offsets
        // and the region size are not read.
        for (k = 0; i < data.length; i += 4) {
            outputData[k++] = TypeHelper.toByte(ByteConverter.getSingle(data, i));
        }

    }
}

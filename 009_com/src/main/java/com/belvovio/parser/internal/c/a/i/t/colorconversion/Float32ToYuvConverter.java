/*
 * Turns each four-byte float sample into a three-byte group: the converted byte first, then two
 * bytes of -128.
 */
package com.belvovio.parser.internal.c.a.i.t.colorconversion;

import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.ByteConverter;

public class Float32ToYuvConverter extends ColorConverter {
    public Float32ToYuvConverter() {
    }

    @Override
    protected void convertLine(byte[] data, int sourceOffset, int destOffset, int width, int height, byte[] outputData, int outputDataOffset, int outputLineBytes) {
        int i = 0;

        // Reads all of data from index 0 and writes from output index 0. Byte.MIN_VALUE is 0x80 as
        // an unsigned byte.
        for (int j = 0; i < data.length; i += 4) {
            outputData[j] = TypeHelper.toByte(ByteConverter.getSingle(data, i));
            outputData[j + 1] = Byte.MIN_VALUE;
            outputData[j + 2] = Byte.MIN_VALUE;
            j += 3;
        }

    }
}

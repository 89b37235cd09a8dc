package com.aspose.email.internal.color;

/**
 * Keeps the first byte of every two source bytes and returns 8 bpp result.
 */
public class ByteDecimatingConverter extends ColorConverterBase {
    @Override
    protected void convertData(byte[] source, int indexSource, int startBit, int strideWidth, int rows,
            byte[] result, int indexResult, int resultStrideWidth) {
        // Every even-indexed source byte goes to the next result byte. A 5-byte source fills 3
        // result bytes.
        for (int i = 0, dst = 0; i < source.length; i += 2, dst++)
            result[dst] = source[i];
    }
}

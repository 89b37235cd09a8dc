/*
 * Expands two-byte gray samples into four-byte pixels whose first three bytes repeat the gray byte
 * and whose fourth is 0xFF.
 */
package com.aspose.email.internal.color;

public class Gray16ToArgbConverter extends ColorConverterBase {
    @Override
    protected void convertData(byte[] source, int indexSource, int startBit, int strideWidth, int rows,
            byte[] result, int indexResult, int resultStrideWidth) {
        for (int r = 0; r < rows; r++) {
            int start = indexSource + sourceLineSize * r;
            int offset = r * resultStrideWidth + indexResult;

            // uses 16-bit gray, no dithering
            int srcPos = start;
            for (int c = 0; c < strideWidth; c++) {
                // Only the first byte of each two-byte sample is read, and srcPos then steps by 2.
                // Example: source bytes 0x80, 0x12 become 0x80, 0x80, 0x80, 0xFF.
                byte grayByte = source[srcPos];
                result[offset++] = grayByte;
                result[offset++] = grayByte;
                result[offset++] = grayByte;
                result[offset++] = (byte) 0xFF;
                srcPos += 2;
            }
        }
    }
}

/*
 * Writes four bytes per pixel from two-byte gray samples: the sample's first byte three times,
 * then 0xFF.
 */
package com.aspose.email.internal.color;

public class Gray16ToRgbaConverter extends ColorConverterBase {
    @Override
    protected void convertData(byte[] source, int indexSource, int startBit, int strideWidth, int rows,
            byte[] result, int indexResult, int resultStrideWidth) {
        for (int r = 0; r < rows; r++) {
            // Source rows are sourceLineSize apart and result rows resultStrideWidth apart, so
            // either side may carry padding. Example: bytes 0x40, 0x00 become 0x40, 0x40, 0x40,
            // 0xFF.
            int start = indexSource + sourceLineSize * r;
            int offset = r * resultStrideWidth + indexResult;

            int srcPos = start;
            for (int c = 0; c < strideWidth; c++) {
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

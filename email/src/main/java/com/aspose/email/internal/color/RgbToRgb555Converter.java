/*
 * Packs the first byte of each two-byte source sample into a 16-bit value holding three equal
 * 5-bit channel fields, stored as two bytes.
 */
package com.aspose.email.internal.color;

import com.aspose.email.internal.types.TypeCaster;

/**
 * Converter from 16 bits per pixel gray to RGB555 format.
 */
public class RgbToRgb555Converter extends ColorConverterBase {
    @Override
    protected void convertData(byte[] source, int indexSource, int startBit, int strideWidth, int rows,
            byte[] result, int indexResult, int resultStrideWidth) {

        for (int r = 0; r < rows; r++) {
            int start = indexSource + sourceLineSize * r;
            int offset = r * resultStrideWidth + indexResult;
            for (int c = 0; c < strideWidth; c++) {
                int srcPos = start + c * 2;
                // srcPos is start + c * 2, so the second byte of each sample is never read.
                int grayPixel = source[srcPos] & 0x00FF;

                // Scale the gray level to 5 bits for each of the three channels.
                int colorVal = 0;
                // The same scaled value, masked to 5 bits, fills bits 0 to 4, 5 to 9 and 10 to 14,
                // and bit 15 stays 0. Example: a field value of 16 gives 16 | 512 | 16384 =
                // 0x4210.
                colorVal = colorVal | 0x001F & TypeCaster
                        .toInt(Double.valueOf(((double) (grayPixel & 0x000000ff) / 8.225806451612904) + 0.5), 14);
                colorVal = colorVal | (0x001F & TypeCaster
                        .toInt(Double.valueOf(((double) (grayPixel & 0x000000ff) / 8.225806451612904) + 0.5), 14)) << 5;
                colorVal = colorVal | (0x001F & TypeCaster
                        .toInt(Double.valueOf(((double) (grayPixel & 0x000000ff) / 8.225806451612904) + 0.5), 14)) << 10;

                // Store.
                result[offset++] = (byte) (colorVal & 0x000000FF);
                // The low byte has already been written, so the high byte follows it and 0x4210
                // lands as 0x10, then 0x42.
                result[offset++] = (byte) ((colorVal & 0x0000FF00) >> 8);
            }
        }
    }
}

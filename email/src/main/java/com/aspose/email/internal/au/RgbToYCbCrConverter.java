/*
 * Converts 3-byte pixels into three output bytes through integer lookup tables. The tables are
 * built once per instance in the constructor, so each pixel costs only table reads, additions and
 * a shift.
 */
package com.aspose.email.internal.au;

import com.aspose.email.internal.tiling.FrameRectangle;
import com.aspose.email.internal.tiling.ImageDataKind;
import com.aspose.email.system.Array;

class RgbToYCbCrConverter extends PixelConverter {
    /**
     * Holds eight sections of 256 entries; entry i of a section is i times one weight, and
     * sections 2 and 5 also carry constant offsets.
     */
    private final int[] yuvTable = new int[2048];

    public RgbToYCbCrConverter(int width, int height, int srcLineSize, ImageDataKind srcFormat, FrameRectangle rect, ImageDataKind destFormat, int destLineSize) {
        super(width, height, srcLineSize, srcFormat, rect.copy(), destFormat, destLineSize);
        // Fixed-point (16.16) lookup tables of the YCbCr coefficients.
        for (int i = 0; i <= 255; i++) {
            // toFixed(0.299) is 19595. The weights of sections 0 to 2 sum to 65536, so with the
            // 32768 half-unit offset, inputs of 255, 255, 255 give a first output byte of 255.
            yuvTable[ i + 0 ] = toFixed(0.299) *  i;
            yuvTable[ i + 256 ] = toFixed(0.587) *  i;
            yuvTable[ i + 512 ] = toFixed(0.114) *  i + 32768;
            yuvTable[ i + 768 ] = -toFixed(0.16874) *  i;
            yuvTable[ i + 1024 ] = -toFixed(0.33126) *  i;
            // Section 5 adds 128 in 16.16 form (8388608) plus just under one half. Gray input such
            // as 255, 255, 255 therefore yields 128 in both later output bytes.
            yuvTable[ i + 1280 ] = toFixed(0.5) *  i + 8388608 + 32768 - 1;
            yuvTable[ i + 1536 ] = -toFixed(0.41869) *  i;
            yuvTable[ i + 1792 ] = -toFixed(0.08131) *  i;
        }
    }

    @Override
    protected void convertLine(byte[] data, int srcByteOffset, int srcBitOffset, int dstWidth, int dstHeight, byte[] dstData, int dstOffset, int bytesPerLine) {
        for (int y = 0; y < dstHeight; y++) {
            for (int x = 0; x < dstWidth; x++) {
                final int s = srcByteOffset + y * srcLineSize + x * 3;
                final int d = dstOffset + y * bytesPerLine + x * 3;
                final byte r = data[s];
                final byte g = data[s + 1];
                final byte b = data[s + 2];
                // Output byte 1 weights the third, second and first source bytes by sections 0, 1
                // and 2. Output byte 2 uses sections 3, 4 and 5, and output byte 3 uses sections
                // 5, 6 and 7, each shifted right by 16.
                dstData[d] = ((byte) ((yuvTable[(b & 0xFF) + 0] + yuvTable[(g & 0xFF) + 256] + yuvTable[(r & 0xFF) + 512]) >> 16));
                dstData[d + 1] = ((byte) ((yuvTable[(b & 0xFF) + 768] + yuvTable[(g & 0xFF) + 1024] + yuvTable[(r & 0xFF) + 1280]) >> 16));
                dstData[d + 2] = ((byte) ((yuvTable[(b & 0xFF) + 1280] + yuvTable[(g & 0xFF) + 1536] + yuvTable[(r & 0xFF) + 1792]) >> 16));
            }
        }
    }

    private static int toFixed(double value) {
        return (int) (value * 65536.0 + 0.5);
    }
}

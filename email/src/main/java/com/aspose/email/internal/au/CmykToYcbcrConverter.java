/*
 * Turns four-byte CMYK-ordered pixels into three-byte YCbCr pixels. Each pixel is first made RGB
 * with the ink-times-black formula, then converted to Y, Cb and Cr by integer table lookups. The
 * constructor fills one table of eight 256-entry sections holding 16.16 fixed-point products, so
 * convertLine needs only three additions and a shift per output channel.
 */
package com.aspose.email.internal.au;

import com.aspose.email.internal.util.BitUtils;
import com.aspose.email.internal.tiling.FrameRectangle;
import com.aspose.email.internal.tiling.ImageDataKind;

class CmykToYcbcrConverter extends PixelConverter {
    /**
     * Eight sections of 256. Y weights for R, G and B sit at 0, 256 and 512, and Cb weights at
     * 768, 1024 and 1280. Cr weights for G and B sit at 1536 and 1792, and Cr reuses the 0.5
     * section at 1280 for R.
     */
    private final int[] coefficientTable;


    public CmykToYcbcrConverter(int width, int height, int rowBits, ImageDataKind srcKind, FrameRectangle frame, ImageDataKind destKind, int destBitCount) {
        super(width, height, rowBits, srcKind, frame, destKind, destBitCount);


        this.coefficientTable = new int[2048];

        for (int i = 0; i <= 255; ++i) {
            this.coefficientTable[i + 0] = toFixed(0.299) * i;
            this.coefficientTable[i + 256] = toFixed(0.587) * i;
            // 32768 is half of 65536, so the final shift by 16 rounds Y instead of truncating it.
            // For r = g = b = 255 the sum is 65536 * 255 + 32768, which gives Y = 255.
            this.coefficientTable[i + 512] = toFixed(0.114) * i + 32768;
            this.coefficientTable[i + 768] = (-toFixed(0.16874) * i);
            this.coefficientTable[i + 1024] = (-toFixed(0.33126) * i);
            // 8388608 is 128 in 16.16 form, which centers Cb and Cr on 128; 32768 - 1 adds just
            // under one half for rounding. For a gray pixel the three Cb weights cancel, so the
            // result is 128.
            this.coefficientTable[i + 1280] = toFixed(0.5) * i + 8388608 + 32768 - 1;
            this.coefficientTable[i + 1536] = (-toFixed(0.41869) * i);
            this.coefficientTable[i + 1792] = (-toFixed(0.08131) * i);

        }
    }

    @Override
    protected void convertLine(byte[] src, int srcOffset, int srcBitOffset, int columns, int rows, byte[] dest, int destOffset, int destStride) {
        for (int i = 0; i < rows; i++) {
            int srcBase = srcOffset + this.srcLineSize * i;
            int destBase = i * destStride + destOffset;
            for (int j = 0; j < columns; j++) {
                int srcPixelOffset = srcBase + j * this.srcFormat.getChannelCount();

                double c = 1.0D - ((double) (src[srcPixelOffset++] & 255) / 255D);
                double m = 1.0D - ((double) (src[srcPixelOffset++] & 255) / 255D);
                double y = 1.0D - ((double) (src[srcPixelOffset++] & 255) / 255D);
                double k = 1.0D - ((double) (src[srcPixelOffset++] & 255) / 255D);
                // The double is narrowed to byte through int, so values 128–255 keep their bits;
                // the (r & 255) below turns them back into table indices 0–255.
                byte r = (byte) BitUtils.max(0.0D, BitUtils.min(255D, 255D * (1.0D - c) * (1.0D - k)));
                byte g = (byte) BitUtils.max(0.0D, BitUtils.min(255D, 255D * (1.0D - m) * (1.0D - k)));
                byte b = (byte) BitUtils.max(0.0D, BitUtils.min(255D, 255D * (1.0D - y) * (1.0D - k)));
                dest[destBase++] = (byte) (this.coefficientTable[(r & 255) + 0] + this.coefficientTable[(g & 255) + 256] + this.coefficientTable[(b & 255) + 512] >> 16);
                dest[destBase++] = (byte) (this.coefficientTable[(r & 255) + 768] + this.coefficientTable[(g & 255) + 1024] + this.coefficientTable[(b & 255) + 1280] >> 16);
                dest[destBase++] = (byte) (this.coefficientTable[(r & 255) + 1280] + this.coefficientTable[(g & 255) + 1536] + this.coefficientTable[(b & 255) + 1792] >> 16);
            }
        }
    }

    // Converts to 16.16 fixed point, rounded.
    private static int toFixed(double d) {
        return (int) (d * 65536D + 0.5D);
    }
}

/*
 * Converts 3-byte pixels, read as blue, green and red, to Y, Cb and Cr bytes using precomputed
 * 16.16 fixed-point products. The constructor fills lookupTable with 256-entry sections, one per
 * coefficient, so each output byte needs only three table reads, two additions and a shift. The Cb
 * blue and Cr red terms share the section at 1280 because both use the coefficient 0.5.
 */
package com.aspose.ms.imaging.pixelconversion;

import com.aspose.ms.palette.PixelFormat;
import com.aspose.ms.palette.Rectangle2;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;

class Rgb24ToYCbCrConverter extends PixelConverter {
    private static final int Y_R_OFFSET = 0;

    private static final int Y_G_OFFSET = 256;

    private static final int Y_B_OFFSET = 512;

    private static final int CB_R_OFFSET = 768;

    private static final int CB_G_OFFSET = 1024;

    private static final int CB_B_OFFSET = 1280;

    private static final int CR_R_OFFSET = 1280;

    private static final int CR_G_OFFSET = 1536;

    private static final int CR_B_OFFSET = 1792;

    private static final int PRECISION_SHIFT = 16;

    private static final int ROUNDING_BIAS = 32768;

    private static final int CHROMA_BIAS = 8388608;

    private static final int TABLE_SIZE = 2048;

    /**
     * Sections start every 256 entries; the constructor fills eight of them, up to index 2047.
     */
    private final int[] lookupTable = new int[2048];

    // Byte length of one source row.
    private final int sourceRowStride;

    public Rgb24ToYCbCrConverter(int srcBitsPerPixel, int srcTop, int srcLineSize, PixelFormat srcFormat, Rectangle2 rect, PixelFormat destFormat, int destLineSize) {
        super(srcBitsPerPixel, srcTop, srcLineSize, srcFormat, rect.copy(), destFormat, destLineSize);
        this.sourceRowStride = srcLineSize;

        for (int i = 0; i <= 255; ++i) {
            this.lookupTable[i + 0] = scaleToFixed(0.299) * i;
            this.lookupTable[i + 256] = scaleToFixed(0.587) * i;
            // The 32768 added to the blue term is half of 65536, so the final >> 16 rounds Y to
            // the nearest value instead of truncating it.
            this.lookupTable[i + 512] = scaleToFixed(0.114) * i + 32768;
            this.lookupTable[i + 768] = -scaleToFixed(0.16874) * i;
            this.lookupTable[i + 1024] = -scaleToFixed(0.33126) * i;
            // This shared section also carries 8388608, which is 128 << 16 and centres Cb and Cr
            // on 128, plus 32767 for rounding; each chroma sum reads it once, so each gets the
            // bias once.
            this.lookupTable[i + 1280] = scaleToFixed(0.5) * i + 8388608 + 32768 - 1;
            this.lookupTable[i + 1536] = -scaleToFixed(0.41869) * i;
            this.lookupTable[i + 1792] = -scaleToFixed(0.08131) * i;
        }

    }

    // Converts a fraction to 16.16 fixed point.
    private static int scaleToFixed(double fraction) {
        // For example, 0.299 gives (int)(19595.264 + 0.5) = 19595.
        return (int) (fraction * 65536.0 + 0.5);
    }

    @Override
    protected void convertRows(byte[] data, int offset, int srcBitOffset, int rectWidth, int rectHeight, byte[] outputData, int outputDataOffset, int destLineSize) {
        // Walks the rectangle row by row from offset in 3-byte steps. It reads blue, green, red
        // and writes Y, Cb, Cr at the matching output position.
        for (int y = 0; y < rectHeight; y++) {
        for (int x = 0, i = offset + y * this.sourceRowStride, o = outputDataOffset + y * destLineSize; x < rectWidth; x++, i += 3, o += 3) {
            byte blue = data[i];
            byte green = data[i + 1];
            byte red = data[i + 2];
            // The Y coefficients scale to 19595, 38470 and 7471, which sum to 65536, so white
            // gives 65536 * 255 + 32768 and >> 16 yields 255.
            outputData[o] = (byte) (this.lookupTable[(red & 255) + 0] + this.lookupTable[(green & 255) + 256] + this.lookupTable[(blue & 255) + 512] >> 16);
            // The Cb factors 11059 and 21709 sum to 32768, cancelling the 0.5 term for grey input
            // and leaving (8388608 + 32767) >> 16 = 128; the Cr factors 27439 and 5329 do the
            // same.
            outputData[o + 1] = (byte) (this.lookupTable[(red & 255) + 768] + this.lookupTable[(green & 255) + 1024] + this.lookupTable[(blue & 255) + 1280] >> 16);
            outputData[o + 2] = (byte) (this.lookupTable[(red & 255) + 1280] + this.lookupTable[(green & 255) + 1536] + this.lookupTable[(blue & 255) + 1792] >> 16);
        }
        }

    }
}

package com.aspose.ms.imaging.pixelconversion;

import com.aspose.ms.palette.PixelFormat;
import com.aspose.ms.palette.Rectangle2;
import com.aspose.slides.p6a2feef8.convert.MathHelper;

/**
 * Converts four-byte CMYK pixels to three-byte YCbCr. Each pixel is first turned into RGB in
 * floating point, then into YCbCr through a 16.16 fixed-point lookup table.
 */
class CmykToYccConverter extends PixelConverter {
    /** Fixed point precision for lookup entries */
    private static final int PRECISION_SHIFT = 16;

    // Offsets of the lookup table sections and fixed point biases
    private static final int CR_R_OFFSET = 5 * 0x100;
    private static final int CR_B_OFFSET = 7 * 0x100;
    private static final int Y_B_OFFSET = 2 * 0x100;
    /**
     * CHROMA_BIAS is 128 in 16.16, the offset added to Cb. ROUNDING_BIAS is 0.5, so the final
     * shift rounds instead of flooring.
     */
    private static final int CHROMA_BIAS = 128 * 0x10000;

    private static final int CB_G_OFFSET = 4 * 0x100;
    private static final int CR_G_OFFSET = 6 * 0x100;
    private static final int Y_G_OFFSET = 1 * 0x100;
    private static final int ROUNDING_BIAS = 0x8000;

    private static final int CB_R_OFFSET = 3 * 0x100;
    private static final int CB_B_OFFSET = 5 * 0x100;
    private static final int Y_R_OFFSET = 0 * 0x100;

    /**
     * <pre>
     * Lookup table for the RGB to YCC conversion
     *   Y  =  0.299  R + 0.587  G + 0.114  B
     *   Cb = -0.1687 R - 0.3313 G + 0.5    B + offset
     *   Cr =  0.5    R - 0.4187 G - 0.0813 B + offset
     *
     * The values are scaled by 2^16:
     * <ol>
     * <li> avoid using floats</li>
     * <li> pre calculation table used to speed up</li>
     * </ol>
     * </pre>
     *
     * Size: 8 x 256 entries.
     */
    private static final int TABLE_SIZE = 8 * 0x100;

    private final int[] lookupTable = new int[TABLE_SIZE];

    public CmykToYccConverter(int srcTop, int srcLineSize, int srcLastByte,
                              PixelFormat srcFormat, Rectangle2 srcRect, PixelFormat destFormat, int destTop) {
        super(srcTop, srcLineSize, srcLastByte, srcFormat, srcRect.copy(), destFormat, destTop);

        // Pre-calculate conversion factors for each pixel value (0-255)
        for (int i = 0; i <= 255; i++) {
            // Each section holds coefficient * i for i in 0..255, and the biases sit in only one
            // section per sum so they are added once. For example, toFixed16(0.299) = 19595, so
            // the Y_R entry for 255 is 4996725.
            lookupTable[i + Y_R_OFFSET] = (toFixed16(0.299) * i);
            lookupTable[i + Y_G_OFFSET] = (toFixed16(0.587) * i);
            lookupTable[i + Y_B_OFFSET] = (toFixed16(0.114) * i + ROUNDING_BIAS);
            lookupTable[i + CB_R_OFFSET] = (-toFixed16(0.16874) * i);
            lookupTable[i + CB_G_OFFSET] = (-toFixed16(0.33126) * i);
            // The -1 keeps pure blue in range: blue 255 with red = green = 0 sums to 16777215,
            // which shifts to 255. Without the -1 the sum would shift to 256 and the cast would
            // wrap it to 0.
            lookupTable[i + CB_B_OFFSET] = (toFixed16(0.5) * i + CHROMA_BIAS + ROUNDING_BIAS - 1);
            lookupTable[i + CR_G_OFFSET] = (-toFixed16(0.41869) * i);
            lookupTable[i + CR_B_OFFSET] = (-toFixed16(0.08131) * i);
        }
    }

    @Override
    protected void convertRows(byte[] srcBits, int srcByteIndex, int srcBitIndex, int width, int height, byte[] destBits,
                               int destByteIndex, int destRowSize) {
        for (int y = 0; y < height; y++) {
            int i = srcByteIndex + srcLineSize * y;
            int arrayPos = y * destRowSize + destByteIndex;
            for (int x = 0; x < width; x++) {
                int pos = i + x * srcFormat.getBytesPerPixel();

                // Each factor is 1 minus the normalized ink, so (1 - cFactor) is C / 255 again.
                // Red is therefore 255 * (C / 255) * (K / 255), e.g. C = 255 and K = 128 give 128.
                double cFactor = 1 - ((srcBits[pos++] & 0xFF) / 255.0);
                double mFactor = 1 - ((srcBits[pos++] & 0xFF) / 255.0);
                double yFactor = 1 - ((srcBits[pos++] & 0xFF) / 255.0);
                double kFactor = 1 - ((srcBits[pos++] & 0xFF) / 255.0);
                byte red = (byte) MathHelper.max(0, MathHelper.min(255, 255 * (1 - cFactor) * (1 - kFactor)));
                byte green = (byte) MathHelper.max(0, MathHelper.min(255, 255 * (1 - mFactor) * (1 - kFactor)));
                byte blue = (byte) MathHelper.max(0, MathHelper.min(255, 255 * (1 - yFactor) * (1 - kFactor)));

                // White (255, 255, 255) gives (19595 + 38470 + 7471) * 255 + 32768 = 16744448,
                // which shifts to 255.
                int yValue =
                        (lookupTable[(red & 0xFF) + Y_R_OFFSET] +
                                lookupTable[(green & 0xFF) + Y_G_OFFSET] +
                                lookupTable[(blue & 0xFF) + Y_B_OFFSET]) >> PRECISION_SHIFT;

                int cbValue =
                        (lookupTable[(red & 0xFF) + CB_R_OFFSET] +
                                lookupTable[(green & 0xFF) + CB_G_OFFSET] +
                                lookupTable[(blue & 0xFF) + CB_B_OFFSET]) >> PRECISION_SHIFT;

                int crValue =
                        (lookupTable[(red & 0xFF) + CR_R_OFFSET] +
                                lookupTable[(green & 0xFF) + CR_G_OFFSET] +
                                lookupTable[(blue & 0xFF) + CR_B_OFFSET]) >> PRECISION_SHIFT;

                // Only three bytes are written per pixel, although four are read.
                destBits[arrayPos++] = (byte) yValue;
                destBits[arrayPos++] = (byte) cbValue;
                destBits[arrayPos++] = (byte) crValue;
            }
        }
    }

    /**
     * Converts a floating point value to 16-bit fixed point representation.
     *
     * @param value The floating point value to convert.
     * @return The fixed point representation of the value.
     */
    private static int toFixed16(double value) {
        // Little trick to round instead of floor ( >> 16).
        // The loss of precision due this trick is negligible
        return (int) ((value * (1 << PRECISION_SHIFT)) + 0.5);
    }
}

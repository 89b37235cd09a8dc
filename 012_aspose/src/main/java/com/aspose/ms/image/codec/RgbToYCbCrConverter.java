/*
 * Converts packed three-byte pixels to three-byte YCbCr with a fixed-point table. The table holds
 * eight 256-entry slices of 16.16 coefficients premultiplied by each channel value, and each
 * output sums three lookups and shifts right by 16. The third byte of each triple takes the red
 * coefficients and the first byte the blue ones.
 */
package com.aspose.ms.image.codec;

import com.aspose.ms.drawing.core.ByteSource;
import com.aspose.ms.drawing.core.Rectangle2;
import com.aspose.slides.internal.lang.TypeUtil;

public class RgbToYCbCrConverter extends PixelConverter {
    private static final int ROUND_SHIFT = 16;
    /**
     * Both the Cb and Cr row offsets name slice 1280, so each chroma sum takes one term from the
     * same biased 0.5 slice.
     */
    private static final int CB_ROW_OFFSET = 1280;
    private static final int CR_BLUE_OFFSET = 1792;
    private static final int Y_BLUE_OFFSET = 512;
    /**
     * 128 in 16.16 fixed point, centring Cb and Cr.
     */
    private static final int CHROMA_BIAS = 8388608;
    private static final int CB_GREEN_OFFSET = 1024;
    private static final int CR_RED_OFFSET = 1536;
    private static final int Y_GREEN_OFFSET = 256;
    private static final int HALF_ROUND = 32768;
    private static final int CB_RED_OFFSET = 768;
    private static final int CR_ROW_OFFSET = 1280;
    private static final int ZERO_OFFSET = 0;
    private static final int TABLE_SIZE = 2048;
    private final int[] lookupTable = new int[2048];

    public RgbToYCbCrConverter(int width, int height, int bitsPerPixel, ByteSource source, Rectangle2 bounds, ByteSource destination, int rowPadding) {
        super(width, height, bitsPerPixel, source, bounds.getValue(), destination, rowPadding);
        // Fixed-point (16-bit fraction) YCbCr coefficient tables, 256 entries per coefficient
        for(int i = 0; i <= 255; i++) {
            lookupTable[i + ZERO_OFFSET] = toFixedPoint(0.299) * i;
            lookupTable[i + Y_GREEN_OFFSET] = toFixedPoint(0.587) * i;
            // Only this slice carries HALF_ROUND, so each Y sum rounds once.
            lookupTable[i + Y_BLUE_OFFSET] = toFixedPoint(0.114) * i + HALF_ROUND;
            lookupTable[i + CB_RED_OFFSET] = -toFixedPoint(0.16874) * i;
            lookupTable[i + CB_GREEN_OFFSET] = -toFixedPoint(0.33126) * i;
            // The extra -1 keeps a full 255 in this slice from reaching 256 after the shift.
            lookupTable[i + CB_ROW_OFFSET] = toFixedPoint(0.5) * i + CHROMA_BIAS + HALF_ROUND - 1;
            lookupTable[i + CR_RED_OFFSET] = -toFixedPoint(0.41869) * i;
            lookupTable[i + CR_BLUE_OFFSET] = -toFixedPoint(0.08131) * i;
        }
    }

    @Override
    protected void decodeRows(byte[] src, int srcOffset, int srcX, int width, int height, byte[] dst, int dstOffset, int dstStride) {
        // Walks the rectangle row by row, three bytes at a time, from srcOffset and dstOffset.
        for(int row = 0; row < height; row++) {
        int index = srcOffset + sourceStride * row;
        int outIndex = row * dstStride + dstOffset;
        for(int col = 0; col < width; col++) {
            byte r = src[index];
            byte g = src[index + 1];
            byte b = src[index + 2];
            // b, the third byte, indexes the 0.299 slice, and r, the first byte, indexes the 0.114
            // slice. For example, the triple 255, 0, 0 gives a Y of about 29.
            dst[outIndex] = TypeUtil.toByte(lookupTable[ZERO_OFFSET + TypeUtil.toInt(b, 6)] + lookupTable[Y_GREEN_OFFSET + TypeUtil.toInt(g, 6)] + lookupTable[Y_BLUE_OFFSET + TypeUtil.toInt(r, 6)] >> ROUND_SHIFT, 9);
            // The first byte meets the biased 0.5 slice, so the triple 255, 0, 0 gives a Cb of
            // 255.
            dst[outIndex + 1] = TypeUtil.toByte(lookupTable[CB_RED_OFFSET + TypeUtil.toInt(b, 6)] + lookupTable[CB_GREEN_OFFSET + TypeUtil.toInt(g, 6)] + lookupTable[CB_ROW_OFFSET + TypeUtil.toInt(r, 6)] >> ROUND_SHIFT, 9);
            // The third byte meets the biased 0.5 slice and the middle byte meets -0.41869. A grey
            // triple cancels to 128.
            dst[outIndex + 2] = TypeUtil.toByte(lookupTable[CR_ROW_OFFSET + TypeUtil.toInt(b, 6)] + lookupTable[CR_RED_OFFSET + TypeUtil.toInt(g, 6)] + lookupTable[CR_BLUE_OFFSET + TypeUtil.toInt(r, 6)] >> ROUND_SHIFT, 9);
            index += 3;
            outIndex += 3;
        }
        }
    }

    /**
     * Rounds coefficient*65536 to an int. For example, 0.5 becomes about 32768.
     */
    private static int toFixedPoint(double value) {
        return TypeUtil.toInt(value * 65536.0 + 0.5, 14);
    }
}

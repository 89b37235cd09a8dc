/*
 * Converts four-byte CMYK pixels into three-byte YCbCr pixels using integer arithmetic. The
 * constructor fills one 2048-entry table with eight 256-entry slices, each holding a coefficient
 * in 16.16 fixed point already multiplied by every channel value. decodeRows first rebuilds 8-bit
 * RGB from the CMYK bytes, then forms each of Y, Cb and Cr as three table lookups summed and
 * shifted right by 16.
 */
package com.aspose.ms.image.codec;

import com.aspose.ms.drawing.core.ByteSource;
import com.aspose.ms.drawing.core.Rectangle2;
import com.aspose.slides.internal.lang.TypeUtil;
import com.aspose.slides.internal.util.MathUtil;

public class CmykToYCbCrConverter extends PixelConverter {
    private static final int ROUND_SHIFT = 16;
    /**
     * Slice offsets are multiples of 256. CB_ROW_OFFSET and CR_ROW_OFFSET share 1280, the slice
     * holding 0.5 plus the chroma bias, which serves blue in Cb and red in Cr.
     */
    private static final int CB_ROW_OFFSET = 1280;
    private static final int CR_BLUE_OFFSET = 1792;
    private static final int Y_BLUE_OFFSET = 512;
    /**
     * 128 shifted left by 16, so Cb and Cr are centred on 128.
     */
    private static final int CHROMA_BIAS = 8388608;
    private static final int CB_GREEN_OFFSET = 1024;
    private static final int CR_RED_OFFSET = 1536;
    private static final int Y_GREEN_OFFSET = 256;
    /**
     * Half a unit in 16.16 form, added once per output so the final shift rounds to nearest
     * instead of truncating.
     */
    private static final int HALF_ROUND = 32768;
    private static final int CB_RED_OFFSET = 768;
    private static final int CR_ROW_OFFSET = 1280;
    private static final int ZERO_OFFSET = 0;
    private static final int TABLE_SIZE = 2048;
    /**
     * Filled once in the constructor and only read afterwards.
     */
    private final int[] lookupTable = new int[2048];

    public CmykToYCbCrConverter(int width, int height, int bitsPerPixel, ByteSource source, Rectangle2 bounds, ByteSource destination, int rowPadding) {
        super(width, height, bitsPerPixel, source, bounds.getValue(), destination, rowPadding);
        // Fixed-point (16-bit fraction) YCbCr coefficient tables, 256 entries per coefficient
        for(int i = 0; i <= 255; i++) {
            lookupTable[i + ZERO_OFFSET] = toFixedPoint(0.299) * i;
            lookupTable[i + Y_GREEN_OFFSET] = toFixedPoint(0.587) * i;
            // Only the blue Y slice carries HALF_ROUND, so each Y sum gets the rounding term
            // exactly once.
            lookupTable[i + Y_BLUE_OFFSET] = toFixedPoint(0.114) * i + HALF_ROUND;
            lookupTable[i + CB_RED_OFFSET] = -toFixedPoint(0.16874) * i;
            lookupTable[i + CB_GREEN_OFFSET] = -toFixedPoint(0.33126) * i;
            // This slice is used as blue for Cb and as red for Cr, so both chroma sums gain the
            // 128 bias and rounding. The extra -1 keeps pure blue at 255 instead of reaching 256
            // after the shift.
            lookupTable[i + CB_ROW_OFFSET] = toFixedPoint(0.5) * i + CHROMA_BIAS + HALF_ROUND - 1;
            lookupTable[i + CR_RED_OFFSET] = -toFixedPoint(0.41869) * i;
            lookupTable[i + CR_BLUE_OFFSET] = -toFixedPoint(0.08131) * i;
        }
    }

    @Override
    protected void decodeRows(byte[] src, int srcOffset, int srcX, int width, int height, byte[] dst, int dstOffset, int dstStride) {
        for(int row = 0; row < height; row++) {
            int rowStart = srcOffset + sourceStride * row;
            int outIndex = row * dstStride + dstOffset;
            for(int col = 0; col < width; col++) {
                // The read position is col times the inherited bytes-per-pixel count, so that
                // count sets the pixel step while four bytes are read.
                int inIndex = col * channelInfo.getBytesPerPixel() + rowStart;
                double cyan = 1.0 - TypeUtil.toDouble(src[inIndex++], 6) / 255.0;
                double magenta = 1.0 - TypeUtil.toDouble(src[inIndex++], 6) / 255.0;
                double yellow = 1.0 - TypeUtil.toDouble(src[inIndex++], 6) / 255.0;
                // Each byte is inverted here and inverted again in the next lines, so red is about
                // cyanByte*blackByte/255. For example, bytes 255, 0, 0, 255 give red 255, green 0
                // and blue 0.
                double black = 1.0 - TypeUtil.toDouble(src[inIndex++], 6) / 255.0;
                byte red = TypeUtil.toByte(MathUtil.max(0.0, MathUtil.min(255.0, 255.0 * (1.0 - cyan) * (1.0 - black))), 14);
                byte green = TypeUtil.toByte(MathUtil.max(0.0, MathUtil.min(255.0, 255.0 * (1.0 - magenta) * (1.0 - black))), 14);
                byte blue = TypeUtil.toByte(MathUtil.max(0.0, MathUtil.min(255.0, 255.0 * (1.0 - yellow) * (1.0 - black))), 14);
                // Addition binds tighter than >>, so the three lookups are summed before the
                // 16-bit shift. The Y coefficients add up to about 65536, so white gives a Y of
                // 255.
                dst[outIndex++] = TypeUtil.toByte(lookupTable[ZERO_OFFSET + TypeUtil.toInt(red, 6)] + lookupTable[Y_GREEN_OFFSET + TypeUtil.toInt(green, 6)] + lookupTable[Y_BLUE_OFFSET + TypeUtil.toInt(blue, 6)] >> ROUND_SHIFT, 9);
                // Cb = -0.16874R - 0.33126G + 0.5B + 128. Pure blue gives 255 and pure red about
                // 85.
                dst[outIndex++] = TypeUtil.toByte(lookupTable[CB_RED_OFFSET + TypeUtil.toInt(red, 6)] + lookupTable[CB_GREEN_OFFSET + TypeUtil.toInt(green, 6)] + lookupTable[CB_ROW_OFFSET + TypeUtil.toInt(blue, 6)] >> ROUND_SHIFT, 9);
                // Cr pairs red with the shared biased 0.5 slice, green with -0.41869 and blue with
                // -0.08131. Grey inputs cancel to 128.
                dst[outIndex++] = TypeUtil.toByte(lookupTable[CR_ROW_OFFSET + TypeUtil.toInt(red, 6)] + lookupTable[CR_RED_OFFSET + TypeUtil.toInt(green, 6)] + lookupTable[CR_BLUE_OFFSET + TypeUtil.toInt(blue, 6)] >> ROUND_SHIFT, 9);
            }
        }
    }

    /**
     * Scales a coefficient by 65536 and adds 0.5 before the int conversion. For example, 0.299
     * becomes about 19595.
     */
    private static int toFixedPoint(double value) {
        return TypeUtil.toInt(value * 65536.0 + 0.5, 14);
    }
}

/*
 * Converts packed RGB pixels into three bytes each, Y, Cb and Cr, using 16.16 fixed-point table
 * lookups built once in the constructor. The table holds 256-entry slices of weighted channel
 * values at offsets that are multiples of 256. For each component, convert adds three slices and
 * shifts the sum down by 16 bits. The output array must be exactly three times the pixel count.
 */
package com.aspose.ms.jpeg.colorconversion;

import com.aspose.ms.drawing.core.BlockSink;
import com.aspose.ms.drawing.core.ByteSource;
import com.aspose.ms.drawing.core.jpeg.codec.ColorConverterBase;

/**
 * Color converter from RGB to YCbCr.
 */
public class YCbCrConverter extends ColorConverterBase {
    private static final int FIXED_BITS = 16;

    private static final int R_CR_OFFSET = 1280;

    private static final int B_CR_OFFSET = 1792;

    private static final int B_Y_OFFSET = 512;

    private static final int CHROMA_BIAS = 1 << 23;

    private static final int G_CB_OFFSET = 1024;

    private static final int G_CR_OFFSET = 1536;

    private static final int G_Y_OFFSET = 256;

    private static final int Y_BIAS = 1 << 15;

    private static final int R_CB_OFFSET = 768;

    private static final int B_CB_OFFSET = 1280;

    private static final int R_Y_OFFSET = 0;

    private static final int TABLE_SIZE = 2048;

    /**
     * Filled once in the constructor and only read afterwards, so the table does not change while
     * convert runs.
     */
    private final int[] lookupTable;

    /**
     * Initializes a new instance of the YCbCrConverter class.
     * @param sink Sink block provider for converted blocks.
     */
    public YCbCrConverter(BlockSink sink) {
        this.sink = sink;
        this.type = ByteSource.createYCbCr();
        this.lookupTable = new int[TABLE_SIZE];

        // The Y weights round to 19595, 38470 and 7471 and sum to 65536, and the blue slice
        // carries the 32768 rounding bias. The red Cr slice adds CHROMA_BIAS, which is 128 in
        // 16.16 form, plus Y_BIAS-1. With grey 128 in each channel, Cr sums to
        // 12615679-3512192-682112=8421375, which shifts to 128. The largest entry,
        // 32768*255+8421375=16777215, fits in an int.
        for (int i = 0; i <= 255; ++i) {
            this.lookupTable[i + R_Y_OFFSET] = toFixedPoint(0.299) * i;
            this.lookupTable[i + G_Y_OFFSET] = toFixedPoint(0.587) * i;
            this.lookupTable[i + B_Y_OFFSET] = toFixedPoint(0.114) * i + Y_BIAS;
            this.lookupTable[i + R_CB_OFFSET] = -toFixedPoint(0.16874) * i;
            this.lookupTable[i + G_CB_OFFSET] = -toFixedPoint(0.33126) * i;
            this.lookupTable[i + R_CR_OFFSET] = (toFixedPoint(0.5) * i) + CHROMA_BIAS + Y_BIAS - 1;
            this.lookupTable[i + G_CR_OFFSET] = -toFixedPoint(0.41869) * i;
            this.lookupTable[i + B_CR_OFFSET] = -toFixedPoint(0.08131) * i;
        }
    }

    /**
     * Converts the int value to byte.
     * @param pixels Pixels block.
     * @param bytes  Output bytes block.
     */
    @Override
    protected void convert(int[] pixels, byte[] bytes) {
        // A mismatch throws before any byte is written, so the output is never partly filled.
        if (pixels.length * 3 != bytes.length) {
            throw new IllegalArgumentException("Cannot convert colors.");
        }

        int byteIndex = 0;

        for (int i = 0; i < pixels.length; i++) {
            int pixel = pixels[i];

            byte r = (byte) ((pixel >> 16) & 0xFF);
            byte g = (byte) ((pixel >> 8) & 0xFF);
            byte b = (byte) (pixel & 0xFF);

            // Masking with 0xFF makes each index 0..255, so each lookup stays inside its slice.
            int redComponent = r & 0xFF;
            int greenComponent = g & 0xFF;
            int blueComponent = b & 0xFF;

            int y = this.lookupTable[redComponent + R_Y_OFFSET] + this.lookupTable[greenComponent + G_Y_OFFSET]
                    + this.lookupTable[blueComponent + B_Y_OFFSET];

            // The cast keeps the low eight bits of the shifted sum; grey 128 gives
            // 128*65536+32768, which shifts to 128.
            bytes[byteIndex++] = (byte) (y >> FIXED_BITS);

            // Sums the three table entries picked by the Cb offset constants, and the shift below
            // keeps the integer part.
            int cb = this.lookupTable[redComponent + R_CB_OFFSET] + this.lookupTable[greenComponent + G_CB_OFFSET]
                    + this.lookupTable[blueComponent + B_CB_OFFSET];

            bytes[byteIndex++] = (byte) (cb >> FIXED_BITS);

            int cr = this.lookupTable[redComponent + R_CR_OFFSET] + this.lookupTable[greenComponent + G_CR_OFFSET]
                    + this.lookupTable[blueComponent + B_CR_OFFSET];

            bytes[byteIndex++] = (byte) (cr >> FIXED_BITS);
        }
    }

    /**
     * Converts double value to fixed point integer.
     * @param value Value to convert.
     * @return Converted value.
     */
    private static int toFixedPoint(double value) {
        // Adds 0.5 before truncating, so positive weights round to nearest, e.g.
        // 0.41869*65536=27439.27 becomes 27439.
        return (int) ((value * (1 << FIXED_BITS)) + 0.5);
    }
}

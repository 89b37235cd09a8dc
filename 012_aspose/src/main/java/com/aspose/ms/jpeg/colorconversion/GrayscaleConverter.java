/*
 * Turns blocks of packed RGB pixels into one luminance byte each, using integer arithmetic in
 * 16.16 fixed point. The constructor fills a 2048-entry table of eight 256-entry slices holding
 * precomputed channel-times-weight products. For each pixel, convert adds three of those slices
 * and keeps the integer part. Only the three luminance slices are read here, and the sink and
 * byte-source type are set for the base class.
 */
package com.aspose.ms.jpeg.colorconversion;

import com.aspose.ms.drawing.core.BlockSink;
import com.aspose.ms.drawing.core.ByteSource;
import com.aspose.ms.drawing.core.jpeg.codec.ColorConverterBase;
import com.aspose.slides.runtime.util.TypeUtil;

/**
 * Converter from color images to grayscale.
 */
public class GrayscaleConverter extends ColorConverterBase {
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

    private static final int R_Y_OFFSET = 0;

    private static final int TABLE_SIZE = 2048;

    /**
     * Each offset constant is a multiple of 256, so entry offset+v holds the product for channel
     * value v. The last slice ends at 1792+255=2047, the table's final index.
     */
    private final int[] lookupTable;

    /**
     * Initializes a new instance of the GrayscaleConverter class.
     * @param sink Sink block provider for converted blocks.
     */
    public GrayscaleConverter(BlockSink sink) {
        this.sink = sink;
        this.type = ByteSource.createGrayscale();
        this.lookupTable = new int[TABLE_SIZE];

        // The weights 0.299, 0.587 and 0.114 round to 19595, 38470 and 7471, which sum to exactly
        // 65536. So white (255 in each channel) gives 65536*255 plus the 32768 bias in the blue
        // slice, and that shifts down to 255. Keeping the half-unit bias in one slice adds it once
        // per pixel, which rounds rather than truncates.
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
     * Converts the int value to bytes.
     * @param pixels Pixels block.
     * @param bytes  Output bytes block.
     */
    @Override
    protected void convert(int[] pixels, byte[] bytes) {
        int byteIndex = 0;

        // Writes one byte per pixel in order, so bytes must hold at least pixels.length entries or
        // the store throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < pixels.length; ++i) {
            int pixel = pixels[i];

            // Bits 16-23, 8-15 and 0-7 are red, green and blue; the top eight bits are ignored.
            byte red = (byte) ((pixel >> 16) & 0xFF);
            byte green = (byte) ((pixel >> 8) & 0xFF);
            byte blue = (byte) (pixel & 0xFF);

            // Each lookup stays inside its own slice only when the scaled value is in 0..255.
            int y =
                    this.lookupTable[TypeUtil.unsignedScaled(red, 6) + R_Y_OFFSET]
                            + this.lookupTable[TypeUtil.unsignedScaled(green, 6) + G_Y_OFFSET]
                            + this.lookupTable[TypeUtil.unsignedScaled(blue, 6) + B_Y_OFFSET];

            bytes[byteIndex++] = TypeUtil.fixedPointToByte(y >> FIXED_BITS, 9);
        }
    }

    /**
     * Converts double value to fixed point integer.
     * @param value Value to convert.
     * @return Converted value.
     */
    private static int toFixedPoint(double value) {
        // Adding 0.5 before the int cast rounds positive inputs to the nearest integer, e.g.
        // 0.299*65536=19595.26 becomes 19595.
        return (int) ((value * (1 << FIXED_BITS)) + 0.5);
    }
}

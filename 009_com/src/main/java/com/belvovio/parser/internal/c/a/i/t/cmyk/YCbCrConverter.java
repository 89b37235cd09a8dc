/*
 * Converts YCbCr pixels to RGB bytes in two ways: convertRows uses integer chroma tables with 16
 * fractional bits that the constructor builds through initTables, while the three static methods
 * compute one channel of one pixel in float arithmetic. Both use the JFIF coefficients 1.402,
 * 0.34414, 0.71414 and 1.772. The tables are indexed by the raw unsigned chroma byte and already
 * hold the centered contribution, so each channel costs one table read, one add and one lookup in
 * the clamp table data.
 */
package com.belvovio.parser.internal.c.a.i.t.cmyk;

import com.belvovio.parser.internal.buffers.ColorModel2;
import com.belvovio.parser.internal.buffers.Rectangle2;
import com.belvovio.parser.internal.core.common.imaging.tools.encoder.LookupFactory;
import com.belvovio.parser.internal.core.common.imaging.tools.lookup.ClampTable;
import com.belvovio.parser.internal.c.a.i.t.marker.IntMath;

public class YCbCrConverter extends PixelConverter {
    public YCbCrConverter(int sourceOffset, int sourceStride, int sourceFormatBitsPerPixel, ColorModel2 sourceFormat, Rectangle2 sourceBounds, ColorModel2 destinationFormat, int destinationOffset) {
        super(sourceOffset, sourceStride, sourceFormatBitsPerPixel, sourceFormat, sourceBounds.copy(), destinationFormat, destinationOffset);
        initTables();
    }

    private final ClampTable clampTable = LookupFactory.createLookup();

    private int[] cbToBlueTable;
    private int[] crToGreenTable;
    private int[] cbToGreenTable;
    private int[] crToRedTable;

    @Override
    protected void convertRows(byte[] src, int sourceOffset, int sourceStride, int sourceFormatBitsPerPixel, int sourceFormatBytesPerPixel, byte[] dst, int destinationOffset, int destinationStride) {
        // Each channel is read at data[getIndex() + sum], so a negative sum is still a valid array
        // index down to -getIndex().
        int i = clampTable.getIndex();
        byte[] clampTable = this.clampTable.getData();
        int ptrDst = 0;
        // Ignores the offset, stride and size arguments: it walks all of src from index 0 in
        // 3-byte steps and writes 4 bytes per pixel from dst index 0, so src.length must be a
        // multiple of 3 and dst at least src.length / 3 * 4 long.
        for (int ptrSrc = 0; ptrSrc < src.length; ) {
            short y = (short) (src[ptrSrc++] & 0xff);
            short cb = (short) (src[ptrSrc++] & 0xff);
            short cr = (short) (src[ptrSrc++] & 0xff);
            dst[ptrDst++] = (byte) (clampTable[i + y + crToRedTable[cr]]);
            // The two green terms are stored unshifted, summed, and shifted by 16 once, with the 1
            // << 15 rounding bias only in cbToGreenTable. Example: Cb = Cr = 0 gives 2919680 +
            // 5990656 = 8910336, which shifts to 135, matching 0.34414 × 128 + 0.71414 × 128 ≈
            // 135.46.
            dst[ptrDst++] = (byte) (clampTable[i + y + IntMath.shiftRight(cbToGreenTable[cb] + crToGreenTable[cr], 16)]);
            dst[ptrDst++] = (byte) (clampTable[i + y + cbToBlueTable[cb]]);
            dst[ptrDst++] = (byte) 0xff;
        }
    }

    /**
     * Converts single YCbCr pixel to red color value.
     */
    public static byte yCbCrToRed(byte y, byte cb, byte cr) {
        float tmp = (float)((y & 0xff) + (1.402f * ((cr & 0xff) - 128)));
        // Clamps to 0..255 and rounds half up by adding 0.5 before truncating; values above 127
        // come back as negative bytes. Example: Y = 100, Cr = 200 gives 100 + 1.402 × 72 =
        // 200.944, returned as 201 (byte -55).
        return (byte)((tmp < 0.0f ? 0 : (tmp > 255.0f ? 255 : (int)(tmp + 0.5f))) & 0xff);
    }

    /**
     * Converts single YCbCr (Y lum. [0;255], Cb&Cr chrom. [-128;127]) pixel to
     * green color value.
     */
    public static byte yCbCrToGreen(byte y, byte cb, byte cr) {
        float tmp = (float)((y & 0xff) -
                (0.34414f * ((cb & 0xff) - 128)) -
                (0.71414f * ((cr & 0xff) - 128)));
        return (byte)((tmp < 0.0f ? 0 : (tmp > 255.0f ? 255 : (int)(tmp + 0.5f))) & 0xff);
    }

    /**
     * Converts single YCbCr pixel to blue color value.
     */
    public static byte yCbCrToBlue(byte y, byte cb, byte cr) {
        float tmp = (float)((y & 0xff) + (1.772f * ((cb & 0xff) - 128)));
        return (byte)((tmp < 0.0f ? 0 : (tmp > 255.0f ? 255 : (int)(tmp + 0.5f))) & 0xff);
    }

    /**
     * Scales by 65536; for example, 1.402 becomes 91881.
     */
    private static int toFixedPoint(double d) {
        return (int) (d * (1 << 16) + 0.5 /*for round instead of floor*/);
    }

    // Fixed-point (16 bit) tables for the chroma contributions.
    private void initTables() {
        crToRedTable = new int[256];
        cbToBlueTable = new int[256];
        crToGreenTable = new int[256];
        cbToGreenTable = new int[256];
        // i is the unsigned byte used as the table index and x = i - 128 is the centered chroma,
        // so index 128 contributes 0 to red and blue.
        for (int i = 0, x = -128; i <= 255; i++, x++) {
            crToRedTable[i] = IntMath
                .shiftRight(toFixedPoint(1.402) * x + (1 << 15), 16);
            cbToBlueTable[i] = (IntMath.shiftRight(toFixedPoint(1.772) * x + (1 << 15), 16));
            crToGreenTable[i] = (-toFixedPoint(0.71414) * x);
            cbToGreenTable[i] = (-toFixedPoint(0.34414) * x + (1 << 15));
        }
    }
}

/*
 * Converts 3-byte YCbCr pixels to 3-byte RGB output with 16-bit fixed-point chroma tables built in
 * the constructor plus a clamp table lookup. It walks the whole source array from index 0 and
 * ignores the offset, stride and size arguments.
 */
package com.belvovio.parser.internal.c.a.i.t.cmyk;

import com.belvovio.parser.internal.buffers.ColorModel2;
import com.belvovio.parser.internal.buffers.Rectangle2;
import com.belvovio.parser.internal.core.common.imaging.tools.encoder.LookupFactory;
import com.belvovio.parser.internal.core.common.imaging.tools.lookup.ClampTable;
import com.belvovio.parser.internal.c.a.i.t.marker.IntMath;

public class YCbCrToRgbLookup16 extends PixelConverter {
    public YCbCrToRgbLookup16(int sourceOffset, int sourceStride, int sourceFormatBitsPerPixel, ColorModel2 sourceFormat, Rectangle2 sourceBounds, ColorModel2 destinationFormat, int destinationOffset) {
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
        int i = clampTable.getIndex();
        byte[] clampTable = this.clampTable.getData();
        int ptrDst = 0;
        // dst needs at least src.length bytes, because each 3-byte pixel yields exactly 3 output
        // bytes.
        for (int ptrSrc = 0; ptrSrc < src.length;) {
            short y = (short) (src[ptrSrc++] & 0xff);
            short cb = (short) (src[ptrSrc++] & 0xff);
            short cr = (short) (src[ptrSrc++] & 0xff);
            dst[ptrDst++] = (byte) (clampTable[i + y + crToRedTable[cr]]);
            // The green terms are summed before one shift by 16, and the rounding bias comes only
            // from cbToGreenTable.
            dst[ptrDst++] = (byte) (clampTable[i + y + IntMath.shiftRight(cbToGreenTable[cb] + crToGreenTable[cr], 16)]);
            dst[ptrDst++] = (byte) (clampTable[i + y + cbToBlueTable[cb]]);
        }
    }

    private static int toFixedPoint(double d) {
        // Scales by 65536; for example, 1.772 becomes 116130.
        return (int) (d * (1 << 16) + 0.5 /*for round instead of floor*/);
    }

    // Fixed-point (16 bit) tables for the chroma contributions.
    private void initTables() {
        crToRedTable = new int[256];
        cbToBlueTable = new int[256];
        crToGreenTable = new int[256];
        cbToGreenTable = new int[256];
        for (int i = 0, x = -128; i <= 255; i++, x++) {
            crToRedTable[i] = IntMath
                .shiftRight(toFixedPoint(1.402) * x + (1 << 15), 16);
            // Example: x = 127 gives 116130 × 127 + 32768 = 14781278, which shifts to 225, as
            // 1.772 × 127 ≈ 225.04 rounds.
            cbToBlueTable[i] = (IntMath.shiftRight(toFixedPoint(1.772) * x + (1 << 15), 16));
            crToGreenTable[i] = (-toFixedPoint(0.71414) * x);
            cbToGreenTable[i] = (-toFixedPoint(0.34414) * x + (1 << 15));
        }
    }
}

/*
 * Converts 3-byte pixels to 4-byte output with 16-bit fixed-point chroma tables built once in the
 * constructor and a clamp table lookup. It walks rows by offset and the sourceStride field, and
 * writes the result from the Cb-to-blue table first and 0xff last.
 */
package com.belvovio.parser.internal.c.a.i.t.cmyk;

import com.belvovio.parser.internal.buffers.ColorModel2;
import com.belvovio.parser.internal.buffers.Rectangle2;
import com.belvovio.parser.internal.core.common.imaging.tools.encoder.LookupFactory;
import com.belvovio.parser.internal.core.common.imaging.tools.lookup.ClampTable;
import com.belvovio.parser.internal.c.a.i.t.marker.IntMath;

public class YCbCrToArgbLookup16 extends PixelConverter {
    public YCbCrToArgbLookup16(int sourceOffset, int sourceStride, int sourceFormatBitsPerPixel, ColorModel2 sourceFormat, Rectangle2 sourceBounds, ColorModel2 destinationFormat, int destinationOffset) {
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
        // Rows are counted up to the sourceFormatBytesPerPixel argument and pixels per row up to
        // sourceFormatBitsPerPixel.
        for (int y = 0; y < sourceFormatBytesPerPixel; y++) {
            int ptrSrc = sourceOffset + this.sourceStride * y;
            int ptrDst = y * destinationStride + destinationOffset;
            int ptrSrcLim = ptrSrc;
            for (int x = 0; x < sourceFormatBitsPerPixel; x++) {
                // The byte read into blue serves as luma, green as the Cb table index and red as
                // the Cr table index.
                byte blue = src[ptrSrcLim++];
                byte green = src[ptrSrcLim++];
                byte red = src[ptrSrcLim++];
                dst[ptrDst++] = (byte) (clampTable[i + (blue & 0xff) + cbToBlueTable[green & 0xff]]);
                // Both green terms are added before a single shift by 16, and the rounding bias
                // comes only from cbToGreenTable.
                dst[ptrDst++] = (byte) (clampTable[i + (blue & 0xff) + IntMath.shiftRight(cbToGreenTable[green & 0xff] + crToGreenTable[red & 0xff], 16)]);
                dst[ptrDst++] = (byte) (clampTable[i + (blue & 0xff) + crToRedTable[red & 0xff]]);
                dst[ptrDst++] = (byte) 0xff;
            }
        }
    }

    /**
     * Scales by 65536 and rounds; for example, 0.71414 becomes 46802.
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
        // At index 128, crToRedTable, cbToBlueTable and crToGreenTable are 0, while cbToGreenTable
        // holds the 32768 rounding bias.
        for (int i = 0, x = -128; i <= 255; i++, x++) {
            crToRedTable[i] = IntMath
                .shiftRight(toFixedPoint(1.402) * x + (1 << 15), 16);
            cbToBlueTable[i] = (IntMath.shiftRight(toFixedPoint(1.772) * x + (1 << 15), 16));
            crToGreenTable[i] = (-toFixedPoint(0.71414) * x);
            cbToGreenTable[i] = (-toFixedPoint(0.34414) * x + (1 << 15));
        }
    }
}

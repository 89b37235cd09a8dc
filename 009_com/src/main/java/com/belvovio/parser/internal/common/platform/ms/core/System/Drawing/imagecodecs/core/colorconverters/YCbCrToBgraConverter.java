/*
 * Turns rows of three-byte Y, Cb, Cr pixels into four-byte blue, green, red, alpha pixels using
 * precomputed per-chroma tables. The constructor fetches a shared byte table from
 * EncodingController and builds four int tables from fixed-point coefficients. convertRows then
 * adds luma to a chroma term for each channel and looks the sum up in the shared table at its
 * offset. Rows are located from the row index with the inherited sourceLineSize and the given
 * destinationStride.
 */
package com.belvovio.parser.internal.common.platform.ms.core.System.Drawing.imagecodecs.core.colorconverters;

import com.belvovio.parser.internal.common.platform.ms.core.System.Drawing.imagecodecs.core.PixelFormat;
import com.belvovio.parser.internal.common.platform.ms.core.System.Drawing.imagecodecs.core.Rectangle2;
import com.belvovio.parser.internal.common.platform.ms.core.System.Drawing.imagecodecs.core.fileformats.jpeg.YCbCrTable;
import com.belvovio.parser.internal.common.platform.ms.core.System.Drawing.imagecodecs.core.fileformats.jpeg.constants.BlockMath;
import com.belvovio.parser.internal.common.platform.ms.core.System.Drawing.imagecodecs.core.fileformats.jpeg.encodingcontrollers.EncodingController;

public class YCbCrToBgraConverter extends PixelConverter {
    private final YCbCrTable lookupTable;
    /**
     * The four chroma tables are indexed by the unsigned Cb or Cr byte and stay null until
     * buildTables runs in the constructor.
     */
    private int[] cbToBlue;
    private int[] cbToGreen;
    private int[] crToGreen;
    private int[] crToRed;

    public YCbCrToBgraConverter(int unadjustedWidth, int sourcePixelType, int sourceStride,
                                PixelFormat sourcePixelFormat, Rectangle2 adjustedSize,
                                PixelFormat destinationPixelFormat, int destinationStride) {
        super(unadjustedWidth, sourcePixelType, sourceStride, sourcePixelFormat, adjustedSize.copy(),
                destinationPixelFormat, destinationStride);
        this.lookupTable = EncodingController.getLookupTable();
        buildTables();
    }

    @Override
    protected void convertRows(byte[] source, int sourceOffset, int adjustedHeight,
                               int adjustedWidth, int rowCount, byte[] destination,
                               int destinationOffset, int destinationStride) {
        int baseOffset = this.lookupTable.getOffset();
        byte[] table = this.lookupTable.getTable();

        for (int row = 0; row < rowCount; row++) {
            int sourceRowOffset = sourceOffset + sourceLineSize * row;
            int destinationRowOffset = destinationOffset + row * destinationStride;

            int currentSource = sourceRowOffset;
            int currentDest = destinationRowOffset;

            for (int col = 0; col < adjustedWidth; ++col) {
                byte y = source[currentSource++];
                byte cb = source[currentSource++];
                byte cr = source[currentSource++];

                // Chroma terms can be negative, so the index is the table's offset plus luma plus
                // the term, not luma plus the term alone.
                destination[currentDest++] = table[baseOffset + (y & 0xFF) + this.cbToBlue[cb & 0xFF]];
                // The two green terms are summed in 16.16 form and shifted once, so the single
                // rounding half added in cbToGreen applies to the total.
                destination[currentDest++] = table[baseOffset + (y & 0xFF) +
                        BlockMath.shiftRight(this.cbToGreen[cb & 0xFF] + this.crToGreen[cr & 0xFF], 16)];
                destination[currentDest++] = table[baseOffset + (y & 0xFF) + this.crToRed[cr & 0xFF]];
                destination[currentDest++] = (byte) 0xFF;
            }
        }
    }

    // Converts to 16.16 fixed point with rounding.
    private static int toFixed(double value) {
        return (int) (value * 65536.0D + 0.5D);
    }

    private void buildTables() {
        this.crToRed = new int[256];
        this.cbToBlue = new int[256];
        this.crToGreen = new int[256];
        this.cbToGreen = new int[256];

        // v runs from -128 to 127 alongside i, so a Cb or Cr byte of 128 means zero chroma.
        int i = 0;
        int v = -128;
        while (i <= 255) {
            // Adding 32768, half of 65536, before the shift rounds to nearest. For example, a Cr
            // byte of 255 (v = 127) gives 91882 * 127 + 32768 = 11701782, which shifts down to
            // 178.
            this.crToRed[i] = BlockMath.shiftRight(toFixed(1.402D) * v + 32768, 16);
            this.cbToBlue[i] = BlockMath.shiftRight(toFixed(1.772D) * v + 32768, 16);
            // The green terms stay unshifted here; convertRows sums them and shifts the total.
            this.crToGreen[i] = -toFixed(0.71414D) * v;
            this.cbToGreen[i] = -toFixed(0.34414D) * v + 32768;
            ++i;
            ++v;
        }
    }
}

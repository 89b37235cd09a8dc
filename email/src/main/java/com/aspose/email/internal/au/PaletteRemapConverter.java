/*
 * Remaps packed palette indices to another palette without changing bit depth or layout, by
 * translating each source byte through a 256-entry table built in the constructor. With dither
 * mode 2 the per-index mapping comes from buildIndexedMap and pixelsCountMap. Otherwise each
 * source color is looked up in the destination palette. convertLine then only copies bytes through
 * the table.
 */
package com.aspose.email.internal.au;

import com.aspose.email.internal.util.BitUtils;
import com.aspose.email.internal.tiling.ColorPalette;
import com.aspose.email.internal.tiling.FrameRectangle;
import com.aspose.email.internal.tiling.ImageDataKind;
import com.aspose.email.internal.tiling.IndexMapConverter;
import com.aspose.email.system.exceptions.ArgumentNullException;

final class PaletteRemapConverter extends PixelConverter {
    /**
     * Maps a whole source byte to a whole output byte, so all pixels inside it are remapped in one
     * lookup.
     */
    private final byte[] expandTable;

    public PaletteRemapConverter(int width, int height, int rowBits, ColorPalette sourcePalette, ImageDataKind kind, FrameRectangle frame, int destBitCount, ColorPalette destinationPalette, int dither, IndexMapConverter pixelsCountMap, int emptyColorIndex) {
        super(width, height, rowBits, kind, frame, kind, destBitCount);


        if (sourcePalette == null) {
            throw new ArgumentNullException("sourcePalette");
        }

        if (destinationPalette == null) {
            throw new ArgumentNullException("destinationPalette");
        }
        int j;
        byte[] indexedMap;
        this.expandTable = new byte[256];


        int indexMask = (int) BitUtils.pow(2.0D, this.srcBitCount) - 1;

        int pixelsPerByte = 8 / this.srcBitCount;
        // Both branches unpack j from the high bits down: shift starts at 8 - srcBitCount and
        // drops by srcBitCount per pixel. Each new index is written back at the same shift.
        if (dither == 2) {
            indexedMap = buildIndexedMap(pixelsCountMap, kind, kind, indexMask + 1, indexMask + 1);

            // With 4-bit indices, j = 0x3A splits into indices 3 and 10, and the entry holds their
            // new indices in the same two nibbles.
            for (j = 0; j < 256; ++j) {
                int shift = 8 - this.srcBitCount;
                byte result = 0;
                for (int k = 0; k < pixelsPerByte; ++k) {
                    result = (byte) (result | (indexedMap[(j >> shift & indexMask)] & 255) << shift);
                    shift -= this.srcBitCount;
                }
                this.expandTable[j] = result;
            }

        } else {
            int[] srcBitMap = expandPalette(sourcePalette, this.srcBitCount).getEntries();
            for (j = 0; j < 256; ++j) {
                int shift = 8 - this.srcBitCount;
                byte result = 0;
                for (int k = 0; k < pixelsPerByte; ++k) {
                    int color = srcBitMap[(j >> shift & indexMask)];

                    int index = destinationPalette.findColorIndex(color);

                    // An index larger than srcBitCount bits can hold, such as 20 with 4-bit
                    // pixels, is replaced by emptyColorIndex.
                    if (index > indexMask) {
                        index = emptyColorIndex;
                    }

                    result = (byte) (result | index << shift);
                    shift -= this.srcBitCount;
                }

                this.expandTable[j] = result;
            }
        }
    }

    @Override
    protected void convertLine(byte[] src, int srcOffset, int srcBitOffset, int columns, int rows, byte[] dest, int destOffset, int destStride) {
        // Computed once for all rows: the span of bytes covering bits from srcBitOffset through
        // the last column, so partly used edge bytes are translated whole.
        int lastDestByte = (srcBitOffset + columns * this.srcBitCount - 1) / 8;
        int byteCount = lastDestByte - srcBitOffset / 8 + 1;

        for (int i = 0; i < rows; ++i) {
            int baseSrcIndex = srcOffset + this.srcLineSize * i;
            int baseDestIndex = i * destStride + destOffset;

            // Bytes are read from the start of each source row at srcOffset and written from the
            // start of each destination row.
            for (int b = 0; b < byteCount; ++b)
                dest[baseDestIndex + b] = this.expandTable[(src[baseSrcIndex + b] & 255)];
        }
    }
}

/*
 * Converts bit-packed indexed pixels to another bit depth through a table keyed by source byte
 * value. The constructor fills rowOffset consecutive 256-entry rows, row n holding the n-th
 * destination byte made from a source byte. It picks each pixel's new index by matching its color
 * in the destination palette, by keeping the numeric index, or from convertIndexed, depending on
 * fallbackMode. convertRows walks each row's source bytes and copies the matching table rows out,
 * starting mid-group when the pixel offset is not aligned to a destination byte. The subclass
 * reuses table and the protected fields.
 */
package com.aspose.ms.imaging.pixelconversion;

import com.aspose.slides.escher.ColorPalette;
import com.aspose.ms.palette.Palette;
import com.aspose.ms.palette.PixelFormat;
import com.aspose.ms.palette.Rectangle2;
import com.aspose.slides.p6a2feef8.convert.ArgumentNullException3;
import com.aspose.slides.p6a2feef8.convert.MathHelper;

class BitPackedRemapConverter extends PixelConverter {
    private static final int TABLE_SIZE = 256;
    /**
     * Entry n * 256 + b is destination byte n for source byte value b.
     */
    protected final byte[] table;
    /**
     * Source bits covered by one destination byte; convertRows uses it to find the table row of
     * the first pixel.
     */
    private final int entriesPerByte;
    private int rowOffset;
    protected final int srcLineSizeAddition;
    protected final int srcLineSizeSub;
    protected final int destBitsPerPixel;

    public BitPackedRemapConverter(int srcLineSizeAddition, int srcLineSizeSub, int destLineSize, Palette sourcePalette, PixelFormat srcFormat, Rectangle2 bounds, int destBitsPerPixel, Palette destinationPalette, PixelFormat destFormat, int fallbackMode, ColorPalette fallbackPalette, int oversizedColorIndex) {
        super(srcLineSizeAddition, srcLineSizeSub, destLineSize, srcFormat, bounds.copy(), destFormat, destBitsPerPixel);
        this.srcLineSizeAddition = srcLineSizeAddition;
        this.srcLineSizeSub = srcLineSizeSub;
        this.destBitsPerPixel = destBitsPerPixel;

        if (sourcePalette == null)
            throw new ArgumentNullException3("sourcePalette");

        if (destinationPalette == null)
            throw new ArgumentNullException3("destinationPalette");

        int colorCount = (int) MathHelper.pow(2, this.srcLineSizeAddition);
        int pixelsPerByte = 8 / this.srcLineSizeAddition;
        int indexMask = colorCount - 1;
        int destColorCount = (int) MathHelper.pow(2, this.destBitsPerPixel);
        int maxValidDstColor = destColorCount - 1;
        int destPixelsPerByte = 8 / this.destBitsPerPixel;
        // Destination bytes per source byte when the destination is wider: 1-bit to 4-bit gives 8
        // / 2 = 4 rows of 2 pixels each. A narrower destination makes the division 0, so one row
        // packing all pixelsPerByte pixels is built; 4-bit to 1-bit puts 2 pixels in the top 2
        // bits.
        rowOffset = pixelsPerByte / destPixelsPerByte;

        int passesCount = destPixelsPerByte;
        if (rowOffset == 0) {
            rowOffset = 1;
            passesCount = pixelsPerByte;
        }

        entriesPerByte = 8 / rowOffset;
        // One 256-entry table per destination byte produced from a source byte.
        table = new byte[256 * rowOffset];
        if (fallbackMode == 1) {
            int[] entries = extendPalette(sourcePalette, this.srcLineSizeAddition).getEntries();
            for (int l = 0; l < 256; ++l) {
                int index = 8 - this.srcLineSizeAddition;
                int row = 0;
                // Each outer pass emits one destination byte; index is not reset between passes,
                // so pass n continues with the pixels after those of pass n - 1. For 1-bit to
                // 4-bit, the passes take source bits 7-6, 5-4, 3-2 and 1-0, placed at shifts 4 and
                // 0.
                for (int i = 0; i < pixelsPerByte; i += passesCount) {
                    byte value = 0;
                    int shift = 8 - this.destBitsPerPixel;
                    for (int k = 0; k < passesCount; ++k) {
                        int srcIndex = l;
                        srcIndex >>= index;
                        // entries is indexed by the masked source index, so it must hold at least
                        // 2^srcLineSizeAddition colors.
                        int lookupValue = destinationPalette.indexOf(entries[srcIndex & indexMask]);
                        // Missing colors and indices above the destination range become
                        // oversizedColorIndex, which is shifted without a mask.
                        if (lookupValue < 0 || lookupValue > maxValidDstColor)
                            lookupValue = oversizedColorIndex;

                        value |= (byte) (lookupValue << shift);
                        index -= this.srcLineSizeAddition;
                        shift -= this.destBitsPerPixel;
                    }

                    table[l + row] = value;
                    row += 256;
                }
            }
        } else if (fallbackMode == 0) {
            // Ignores both palettes: each pixel keeps its numeric index unless it exceeds the
            // destination range.
            for (int l = 0; l < 256; ++l) {
                int index = 8 - this.srcLineSizeAddition;
                int row = 0;
                for (int i = 0; i < pixelsPerByte; i += passesCount) {
                    byte value = 0;
                    int shift = 8 - this.destBitsPerPixel;
                    for (int k = 0; k < passesCount; ++k) {
                        int srcIndex = l;
                        srcIndex >>= index;
                        int lookupValue = srcIndex & indexMask;
                        if (lookupValue > maxValidDstColor)
                            lookupValue = oversizedColorIndex;

                        value |= (byte) (lookupValue << shift);
                        index -= this.srcLineSizeAddition;
                        shift -= this.destBitsPerPixel;
                    }

                    table[l + row] = value;
                    row += 256;
                }
            }
        } else {
            // Any other mode takes each new index from the array convertIndexed returns, indexed
            // by source index, with no range replacement.
            byte[] entries = convertIndexed(fallbackPalette, srcFormat, destFormat, colorCount, destColorCount);
            for (int l = 0; l < 256; ++l) {
                int index = 8 - this.srcLineSizeAddition;
                int row = 0;
                for (int i = 0; i < pixelsPerByte; i += passesCount) {
                    byte value = 0;
                    int shift = 8 - this.destBitsPerPixel;
                    for (int k = 0; k < passesCount; ++k) {
                        int srcIndex = l;
                        srcIndex >>= index;
                        byte newIndex = (byte) (entries[srcIndex & indexMask] & 0xFF);
                        value |= (byte) (newIndex << shift);
                        index -= this.srcLineSizeAddition;
                        shift -= this.destBitsPerPixel;
                    }

                    table[l + row] = value;
                    row += 256;
                }
            }
        }
    }

    @Override
    protected void convertRows(byte[] src, int srcSub, int srcPixelOffset, int width, int height, byte[] dest, int destSub, int destLineAddition) {
        int lastBytePos = (srcPixelOffset + width * srcLineSizeAddition - 1) / 8;
        int startBytePos = srcPixelOffset / 8;
        int length = lastBytePos - startBytePos + 1;
        // startPos and destLength scale source bit positions by rowOffset to count destination
        // bytes; destLength caps the bytes written per row.
        int startPos = srcPixelOffset * rowOffset / 8;
        int destLength = ((width * srcLineSizeAddition + srcPixelOffset) * rowOffset - 1) / 8 - startPos + 1;

        // Table row of the first destination byte within its source byte's group. Example 1-bit to
        // 4-bit, srcPixelOffset 3, width 6: length 2, destLength 4, s = 3 / 2 % 4 = 1; the first
        // source byte writes rows 1 to 3, the second only row 0.
        int s = (srcPixelOffset / entriesPerByte) % rowOffset;
        for (int i = 0; i < height; i++) {
            int indexSrc = srcSub + srcLineSizeSub * i;
            int indexDest = destSub + destLineAddition * i;
            int pixelOffset = s * 256;
            int r = 0;
            int counter = s;
            for (int k = 0; k < length; k++) {
                byte jump = src[indexSrc++];
                // Writes the rows left in this source byte's group, cut off when destLength bytes
                // are out; every byte after the first starts again at row 0.
                int tmpJump = MathHelper.min(MathHelper.min(rowOffset, rowOffset - counter), destLength - r);
                for (int j = 0; j < tmpJump; j++) {
                    byte b = table[pixelOffset + (jump & 0xFF)];
                    dest[indexDest + r++] = b;
                    pixelOffset += 256;
                }
                pixelOffset = 0;
                counter = 0;
            }
        }
    }
}

/*
 * Expands bit-packed palette indices into wider direct-color pixels by table lookup. Subclasses
 * build a table mapping each source byte value to the bytes of every pixel it holds. convertRows
 * builds that table from the extended palette on first use, then copies, for each source byte, the
 * slice covering the region's pixels.
 */
package com.aspose.ms.imaging.pixelconversion;

import com.aspose.ms.palette.Palette;
import com.aspose.ms.palette.PixelFormat;
import com.aspose.ms.palette.Rectangle2;
import com.aspose.slides.p6a2feef8.convert.ArrayHelper;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;
import com.aspose.slides.p6a2feef8.convert.ArgumentNullException3;
import com.aspose.slides.p6a2feef8.convert.MathHelper;

abstract class PaletteLookupConverter extends PixelConverter {
    protected final int pixelsPerByte;
    protected final int unitsPerRow;
    protected final int bytesPerUnit;
    protected final int indexMask;
    protected final Palette sourcePalette;
    private byte[][] lookupTable;

    protected PaletteLookupConverter(int srcLineSizeAddition, int srcLineSizeSub, int destLineSize, PixelFormat srcFormat, Rectangle2 bounds, PixelFormat destFormat, int destBitsPerPixel, Palette sourcePalette) {
        super(srcLineSizeAddition, srcLineSizeSub, destLineSize, srcFormat, bounds.copy(), destFormat, destBitsPerPixel);

        if (sourcePalette == null)
            throw new ArgumentNullException3("sourcePalette");

        this.sourcePalette = sourcePalette;

        indexMask = (int) MathHelper.pow(2, this.srcLineSizeAddition) - 1;
        pixelsPerByte = 8 / this.srcLineSizeAddition;
        unitsPerRow = this.destBitsPerPixel / this.srcLineSizeAddition;
        // bytesPerUnit is the destination bytes per pixel and the size of each pixel's slot in a
        // lookup entry.
        bytesPerUnit = this.destBitsPerPixel / 8;
    }

    @Override
    protected void convertRows(byte[] src, int srcSub, int srcPixelOffset, int width, int height, byte[] dest, int destSub, int destLineAddition) {
        // The lookup table is built on first use.
        if (lookupTable == null)
            lookupTable = buildLookup(extendPalette(sourcePalette, srcLineSizeAddition).getEntries());

        for (int i = 0; i < height; i++) {
            int startPos = srcPixelOffset + width * srcLineSizeAddition;

            // Number of source bytes one row touches.
            int bytesPerRow = ((startPos - 1) / 8) - (srcPixelOffset / 8) + 1;
            int pos = srcPixelOffset;
            // Bytes to skip in the first entry, for pixels that come before srcPixelOffset in its
            // byte.
            int row_pos = srcPixelOffset % 8 / srcLineSizeAddition * bytesPerUnit;
            int destFrom = 0;
            for (int k = 0; k < bytesPerRow; k++) {
                int index = k + srcLineSizeSub * i + srcSub;
                byte[] macros = lookupTable[src[index] & 0xFF];
                // The slice ends at the next byte boundary or at the region's end. Example 4-bit
                // to 24-bit, srcPixelOffset 4, width 3: row_pos 3; the first byte copies 1 pixel
                // (3 bytes from index 3), the second 2 pixels (6 bytes).
                int lastPos = MathHelper.min(((pos + 8) / 8) * 8, startPos);
                int pixelsPerRow = (lastPos - pos) / srcLineSizeAddition;
                int byteCountPerRow = pixelsPerRow * bytesPerUnit;
                ArrayHelper.copy(ArrayUtil2.wrap(macros), row_pos, ArrayUtil2.wrap(dest), destSub + destFrom, byteCountPerRow);
                pos += pixelsPerRow * srcLineSizeAddition;
                destFrom += byteCountPerRow;
                row_pos = 0;
            }
            // destSub is advanced rather than indexed, so the destination stride comes only from
            // destLineAddition.
            destSub += destLineAddition;
        }
    }

    protected abstract byte[][] buildLookup(int[] array);
}

/*
 * Expands indexed pixels packed into bytes into destination bytes by table lookup. On first use,
 * decodeRows has the subclass's buildPaletteTable build one precomputed output run for every
 * possible source byte. It then fills each row by copying slices of those runs. srcX is a bit
 * position within the row, and x tracks progress in bits.
 */
package com.aspose.ms.image.codec;

import com.aspose.ms.drawing.core.ByteSource;
import com.aspose.ms.drawing.core.ImageSource;
import com.aspose.ms.drawing.core.Rectangle2;
import com.aspose.slides.internal.lang.TypeUtil;
import com.aspose.slides.p6a2feef8.convert.ArgumentNullException2;
import com.aspose.slides.p6a2feef8.convert.ArrayHelper;
import com.aspose.slides.internal.util.ArrayUtil;
import com.aspose.slides.internal.util.MathUtil;

public abstract class IndexedConverter extends PixelConverter {
    protected final int bytesPerUnit;
    protected final int unitsPerPixel;
    protected final int pixelsPerByte;
    protected final int maxIndex;
    protected final ImageSource sourcePalette;
    /**
     * Filled on the first decodeRows call and kept for the converter's life, holding one array per
     * source byte value.
     */
    private byte[][] paletteCache;

    protected IndexedConverter(int width, int height, int bitsPerPixel, ByteSource source, Rectangle2 bounds, ByteSource destination, int rowPadding, ImageSource sourcePalette) {
        super(width, height, bitsPerPixel, source, bounds.getValue(), destination, rowPadding);
        // A null palette is rejected with ArgumentNullException2 before any field derived from it
        // is set.
        if (sourcePalette == null) {
            throw new ArgumentNullException2("sourcePalette");
        } else {
            this.sourcePalette = sourcePalette;
            // maxIndex is 2^bpp - 1, e.g. 15 for 4 bits. unitsPerPixel and bytesPerUnit divide the
            // inherited infinity field by bpp and by 8.
            maxIndex = TypeUtil.toInt(MathUtil.pow(2.0, sourceBitsPerPixel), 14) - 1;
            pixelsPerByte = 8 / sourceBitsPerPixel;
            unitsPerPixel = infinity / sourceBitsPerPixel;
            bytesPerUnit = infinity / 8;
        }
    }

    @Override
    protected void decodeRows(byte[] src, int srcOffset, int srcX, int width, int height, byte[] dst, int dstOffset, int dstStride) {
        // Built lazily, so the palette resolved on the first call is reused by every later call.
        if (paletteCache == null) {
            paletteCache = buildPaletteTable(resolvePalette(sourcePalette, sourceBitsPerPixel).getEntries());
        }

        for(int row = 0; row < height; row++) {
            int xEnd = srcX + width * sourceBitsPerPixel;
            // The number of source bytes the row's bits touch. With bpp 4, srcX 4 and width 3,
            // xEnd is 16 and byteCount is 2.
            int byteCount = (xEnd - 1) / 8 - srcX / 8 + 1;
            int x = srcX;
            // Skips output for pixels that come before srcX within the first byte. The example
            // skips one pixel, which is bytesPerUnit bytes, and later bytes start at 0.
            int startOffset = srcX % 8 / sourceBitsPerPixel * bytesPerUnit;
            int dstOffsetInRow = 0;

            // Each source byte maps to a precomputed run of destination bytes
            for(int byteIndex = 0; byteIndex < byteCount; byteIndex++) {
                // The first byte read is at srcOffset itself, so srcOffset must already address
                // the byte holding bit srcX.
                byte[] palette = paletteCache[TypeUtil.toInt(src[byteIndex + sourceStride * row + srcOffset], 6)];
                // Pixels taken from this byte run up to the next byte boundary or to xEnd,
                // whichever comes first. The example takes 1 pixel, then 2.
                int units = (MathUtil.min((x + 8) / 8 * 8, xEnd) - x) / sourceBitsPerPixel;
                int bytes = units * bytesPerUnit;
                ArrayHelper.copy(ArrayUtil.wrap(palette), startOffset, ArrayUtil.wrap(dst), dstOffset + dstOffsetInRow, bytes);
                x += units * sourceBitsPerPixel;
                startOffset = 0;
                dstOffsetInRow += bytes;
            }

            // dstOffset is advanced one stride per row, while dstOffsetInRow restarts at 0 for
            // each row.
            dstOffset += dstStride;
        }

    }

    /**
     * Must return one run per source byte value, each long enough to hold all pixels of that byte
     * at bytesPerUnit bytes each.
     */
    protected abstract byte[][] buildPaletteTable(int[] palette);
}

/*
 * Remaps packed palette indices to indices of another palette through one 256-entry byte table.
 * Each input byte translates to an output byte with the same bit layout. onInitialize builds the
 * table and requires both palettes; convertLine only looks bytes up.
 */
package com.belvovio.parser.internal.c.a.i.t.colorconversion;

import com.belvovio.parser.internal.core.graphics.imaging.engine.Exceptions.ArgumentNullException;
import com.belvovio.parser.internal.imaging.pixels.CachedPalette;

final class IndexedPaletteConverter extends ColorConverter {
    private byte[] table;

    @Override
    protected void onInitialize() {
        if (sourcePalette == null) {
            throw new ArgumentNullException("SourcePalette");
        }

        if (destPalette == null) {
            throw new ArgumentNullException("DestinationColorPalette");
        }

        table = new byte[256];
        int colorCount = (1 << destBitsPerPixel);
        int pixelsPerByte = 8 / destBitsPerPixel;
        int mask = colorCount - 1;
        int maxIndex = mask;
        int current;
        // When paletteSize is 2, buildIndexMap supplies the new indices. Otherwise each source
        // color is matched against the destination palette.
        if (paletteSize == 2) {
            byte[] indexMap = buildIndexMap(indexedConverter, destPixelFormat, destPixelFormat, colorCount, (1 << destBitsPerPixel));
            for (int i = 0; i < 256; i++) {
                int shift = 8 - destBitsPerPixel;
                current = 0;
                for (int p = 0; p < pixelsPerByte; p++) {
                    // Fields are processed high bits first, and each result goes back at the same
                    // shift. The & 0xff drops bits shifted past the byte.
                    current |= (indexMap[(i >> shift) & mask] & 0xff) << shift & 0xff;
                    shift -= destBitsPerPixel;
                }

                table[i] = (byte) current;
            }
        } else {
            int[] currentColorPalette = resizePalette(sourcePalette, destBitsPerPixel).getOffsets();
            CachedPalette patternPalette = new CachedPalette(destPalette);
            for (int i = 0; i < 256; i++) {
                int shift = 8 - destBitsPerPixel;
                current = 0;
                for (int p = 0; p < pixelsPerByte; p++) {
                    int ta = patternPalette.getPatternIndex(currentColorPalette[(i >> shift) & mask]);
                    // An index too large for the bit field is replaced with lineOffset.
                    if (ta > maxIndex) {
                        ta = lineOffset;
                    }

                    current |= ta << shift & 0xff;
                    shift -= destBitsPerPixel;
                }

                table[i] = (byte) current;
            }
        }
    }

    @Override
    protected void convertLine(byte[] data, int offset, int lineShift, int w, int h, byte[] result, int procOffset, int destStride) {
        // Counts the bytes spanned by the row's bits. With 1-bit pixels, lineShift 3 and w 10,
        // bits 3..12 cover bytes 0 and 1, giving 2. Whole bytes are translated, including
        // neighbouring pixels in the first and last bytes.
        int byteCount = ((lineShift + w * destBitsPerPixel - 1) / 8) - (lineShift / 8) + 1;
        for (int y = 0; y < h; y++) {
            int currentOffset = offset + y * sourceLineSize;
            int destCurrentOffset = y * destStride + procOffset;
            for (int i = 0; i < byteCount; i++) {
                result[destCurrentOffset + i] = table[data[currentOffset + i] & 0xff];
            }
        }
    }
}

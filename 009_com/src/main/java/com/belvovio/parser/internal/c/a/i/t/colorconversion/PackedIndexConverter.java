/*
 * Repacks palette indices between bit depths: input pixels are destBitsPerPixel wide and output
 * pixels are sourceBitsPerPixel wide. onInitialize builds groupCount slices of 256 bytes; slice g
 * holds, for each input byte, the g-th output byte its pixels produce. convertLine walks each
 * row's input bytes and emits slices, skipping groups before lineShift and stopping at the row's
 * output length. Depending on paletteSize, each index is matched through the destination palette,
 * kept as is, or taken from buildIndexMap.
 */
package com.belvovio.parser.internal.c.a.i.t.colorconversion;

import com.belvovio.parser.internal.core.graphics.imaging.engine.Exceptions.ArgumentNullException;
import com.belvovio.parser.internal.imaging.pixels.CachedPalette;
import com.belvovio.parser.internal.c.a.i.t.util2.MathHelper;

class PackedIndexConverter extends ColorConverter {
    /**
     * Laid out as groupCount consecutive runs of 256 entries, indexed by group * 256 + input byte.
     */
    protected byte[] table;

    /**
     * Output bytes produced per input byte; always at least 1.
     */
    private int groupCount;

    /**
     * Input bits consumed per output byte: 8 / groupCount.
     */
    private int groupBits;

    @Override
    protected void onInitialize() {
        if (sourcePalette == null) {
            throw new ArgumentNullException("SourcePalette");
        }

        if (destPalette == null) {
            throw new ArgumentNullException("DestinationColorPalette");
        }

        int destPaletteSize = 1 << destBitsPerPixel;
        int pixelsPerByte = (8 / destBitsPerPixel);
        int mask = destPaletteSize - 1;
        int destOriginExtendedPaletteSize = 1 << sourceBitsPerPixel;
        int destOriginExtendedMask = destOriginExtendedPaletteSize - 1;
        int sourcePixelsPerByte = (8 / sourceBitsPerPixel);
        // 4-bit input (2 per byte) to 8-bit output (1 per byte) gives 2 groups of one pixel each.
        // 8-bit input to 4-bit output gives 1 / 2 = 0.
        groupCount = pixelsPerByte / sourcePixelsPerByte;
        int pixelsPerGroup = sourcePixelsPerByte;
        if (groupCount == 0) {
            // a single group then covers every pixel of the byte
            groupCount = 1;
            pixelsPerGroup = pixelsPerByte;
        }

        int tableSize = 256 * groupCount;
        groupBits = 8 / groupCount;
        this.table = new byte[tableSize];
        byte[] indexMap;
        if (paletteSize == 1) {
            CachedPalette patternPalette = new CachedPalette(destPalette);
            int[] currentColorPalette = resizePalette(sourcePalette, destBitsPerPixel).getOffsets();
            for (int i = 0; i < 256; i++) {
                int shift = 8 - destBitsPerPixel;
                int end = 0;
                // Each pass fills one slice. Pixels are read high bits first and packed high bits
                // first into the output byte via shift2.
                for (int p = 0; p < pixelsPerByte; p += pixelsPerGroup) {
                    int current = 0;
                    int shift2 = 8 - sourceBitsPerPixel;
                    for (int c = 0; c < pixelsPerGroup; c++) {
                        int ta = patternPalette.getPatternIndex(currentColorPalette[(i >> shift) & mask]);
                        // Indices that do not fit the output width become lineOffset.
                        if (ta > destOriginExtendedMask) {
                            ta = lineOffset;
                        }

                        current |= ta << shift2 & 0xff;
                        shift -= destBitsPerPixel;
                        shift2 -= sourceBitsPerPixel;
                    }

                    this.table[i + end] = (byte) current;
                    end += 256;
                }
            }
        } else if (paletteSize == 0) {
            for (int i = 0; i < 256; i++) {
                int shift = 8 - destBitsPerPixel;
                int end = 0;
                for (int p = 0; p < pixelsPerByte; p += pixelsPerGroup) {
                    int current = 0;
                    int shift2 = 8 - sourceBitsPerPixel;
                    for (int c = 0; c < pixelsPerGroup; c++) {
                        int t = (i >> shift) & mask;
                        // Same width check as above, without a palette lookup.
                        if (t > destOriginExtendedMask) {
                            t = lineOffset;
                        }

                        current |= t << shift2 & 0xff;
                        shift -= destBitsPerPixel;
                        shift2 -= sourceBitsPerPixel;
                    }

                    this.table[i + end] = (byte) current;
                    end += 256;
                }
            }
        } else {
            indexMap = buildIndexMap(indexedConverter, destPixelFormat, sourcePixelFormat, destPaletteSize, destOriginExtendedPaletteSize);
            for (int i = 0; i < 256; i++) {
                int shift = 8 - destBitsPerPixel;
                int end = 0;
                for (int p = 0; p < pixelsPerByte; p += pixelsPerGroup) {
                    int current = 0;
                    int shift2 = 8 - sourceBitsPerPixel;
                    for (int c = 0; c < pixelsPerGroup; c++) {
                        current |= (indexMap[(i >> shift) & mask] & 0xff) << shift2 & 0xff;
                        shift -= destBitsPerPixel;
                        shift2 -= sourceBitsPerPixel;
                    }

                    this.table[i + end] = (byte) current;
                    end += 256;
                }
            }
        }
    }

    @Override
    protected void convertLine(byte[] data, int offset, int lineShift, int w, int h, byte[] result, int procOffset, int destStride) {
        int currentByte, shiftedCurrent;
        int endX = w * destBitsPerPixel;
        int byteCount = ((lineShift + endX - 1) / 8) - (lineShift / 8) + 1;
        // Output byte index of the row's first pixel.
        int startSourceByte = (lineShift * groupCount) / 8;
        // With 4-bit input, 8-bit output, lineShift 4 and w 3, bits 4..15 span output bytes 1 to 3
        // of the full row, giving 3.
        int resultLength = ((((lineShift + endX) * groupCount) - 1) / 8) - startSourceByte + 1;
        // The group within the first input byte where the row starts. In that example (4 / 4) % 2
        // = 1, so the first byte emits only its second slice.
        int localBytePosition = (lineShift / groupBits) % groupCount;
        for (int y = 0; y < h; y++) {
            currentByte = offset + y * sourceLineSize;
            int currentDestOffset = y * destStride + procOffset;
            int pixelPosInByte = localBytePosition * 256;
            int destCurrentOffset = 0;
            int pixelPosFirstByte = localBytePosition;
            for (int i = 0; i < byteCount; i++) {
                shiftedCurrent = data[currentByte++] & 0xff;
                // Emits the remaining groups of this byte, but no more than the row still needs.
                // The example gives 1, then 2.
                int pixelsInCurrentByte = MathHelper.min(MathHelper.min(groupCount, groupCount - pixelPosFirstByte), resultLength - destCurrentOffset);
                for (int p = 0; p < pixelsInCurrentByte; p++) {
                    int newpix = table[pixelPosInByte + shiftedCurrent];
                    result[currentDestOffset + destCurrentOffset++] = (byte) newpix;
                    pixelPosInByte += 256;
                }

                // Later input bytes start from slice 0.
                pixelPosInByte = 0;
                pixelPosFirstByte = 0;
            }
        }
    }
}

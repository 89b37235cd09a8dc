/*
 * Forms the shared base for row converters. The constructor records the source and destination
 * layouts and checks line sizes against the pixel rectangle. convert clips that rectangle to the
 * bounds of the supplied data, computes byte offsets and hands the rows to the subclass
 * convertLine. countDestBytes sets how many bytes each output line takes, which also fixes the
 * total that convert returns. Two static helpers build an enlarged palette and a checked index map
 * for palette-based subclasses.
 */
package com.aspose.email.internal.au;

import com.aspose.email.internal.util.BitUtils;
import com.aspose.email.internal.helpers.IntegerHelper;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.tiling.ArrayCopies;
import com.aspose.email.internal.tiling.ColorPalette;
import com.aspose.email.internal.tiling.FrameRectangle;
import com.aspose.email.internal.tiling.ImageDataKind;
import com.aspose.email.internal.tiling.IndexMapConverter;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

public abstract class PixelConverter {
    public final int width;
    public final int height;
    public final int srcLineSize;
    public final ImageDataKind srcFormat;
    public final int srcBitCount;
    public final FrameRectangle pixelRect = new FrameRectangle();
    public final int destRowBits;
    public final int maxBitOffset;
    public final int destMinByte;
    public final int maxByteIndex;
    public final int destLineSize;
    public final ImageDataKind destFormat;
    public final int destBitCount;
    public final int lastDestByte;
    private final int lastSrcByte;

    protected PixelConverter(int width, int height, int srcLineSize, ImageDataKind srcFormat, FrameRectangle rect, ImageDataKind destFormat, int destLineSize) {
        this.width = width;
        this.height = height;
        this.srcLineSize = srcLineSize;
        this.srcFormat = srcFormat;
        rect.copyTo(pixelRect);
        this.destLineSize = destLineSize;
        this.destFormat = destFormat;
        this.destBitCount = destFormat.getBitsPerPixel();
        // Example: with left 3, right 10 and 4 bits per pixel, destRowBits is 12, maxBitOffset 39,
        // destMinByte 1 and maxByteIndex 4, so a destination line needs at least 4 bytes.
        this.destRowBits = pixelRect.getLeft() * destBitCount;
        final int destMaxRowBits = pixelRect.getRight() * destBitCount;
        this.maxBitOffset = destMaxRowBits - 1;
        this.destMinByte = this.destRowBits / 8;
        this.maxByteIndex = maxBitOffset / 8;
        final int minLineSize = maxByteIndex - destMinByte + 1;
        if (destLineSize < minLineSize ) {
            throw new ArgumentOutOfRangeException("destinationLineSize", StringHelper.concat(new String[]{"Expected at least ", IntegerHelper.toString(minLineSize), " bytes for the line size, otherwise the destination data does not fit."}));
        }

        srcBitCount = srcFormat.getBitsPerPixel();
        // A source line must hold width pixels rounded up to whole bytes: 10 pixels at 24 bits
        // need 30 bytes, and 10 pixels at 1 bit need 2.
        final int minLineSourceBytes = (srcBitCount * this.width + 7) / 8;
        if (srcLineSize < minLineSourceBytes) {
            throw new ArgumentOutOfRangeException("lineSize", StringHelper.concat(new String[]{"Expected at least ", IntegerHelper.toString(minLineSourceBytes), " bytes for the line size, otherwise the source data does not fit."}));
        }

        // lastDestByte is the last byte of a full-width destination row. lastSrcByte is the byte
        // holding the right edge of pixelRect in a source row. countDestBytes compares against
        // both.
        this.lastDestByte = (width * destBitCount - 1) / 8;
        this.lastSrcByte = (this.pixelRect.getRight() * this.srcBitCount - 1) / 8;
    }

    public int convert(FrameRectangle srcDataBounds, byte[] data, int dataOffset, byte[] outputData, int outputOffset) {
        if (data == null) {
            throw new ArgumentNullException("data");
        }
        // Rejects an offset at or past the end of data, where no byte is left to read. It also
        // rejects a negative offset, which makes the remaining length exceed the array length.
        if ((Array.boxing(data).getLength() - dataOffset <= 0 || Array.boxing(data).getLength() - dataOffset > Array.boxing(data).getLength())) {
            throw new ArgumentOutOfRangeException("dataOffset", "Incorrect data offset.");
        }
        if (outputData == null) {
            throw new ArgumentNullException("outputData");
        }
        // Unlike the source check, an output offset equal to the array length passes here; the
        // size check further down decides whether anything fits.
        if (Array.boxing(outputData).getLength() - outputOffset < 0 || Array.boxing(outputData).getLength() - outputOffset > Array.boxing(outputData).getLength()) {
            throw new ArgumentOutOfRangeException("outputDataOffset", "Incorrect output data offset.");
        }

        int dstByteCount = 0;
        final FrameRectangle resultRect = FrameRectangle.intersect(pixelRect.copy(), srcDataBounds.copy()).copy();

        final int dstWidth = resultRect.getWidth();
        final int dstHeight = resultRect.getHeight();
        final int dstLeft = resultRect.getLeft();
        final int srcLeft = srcDataBounds.getLeft();
        // When the clipped rectangle is empty, nothing is written and 0 is returned.
        if (dstWidth > 0 && dstHeight > 0) {
            final int srcBitOffset = dstLeft * srcBitCount;
            // Gives the byte offset of the first pixel inside data. With 24 bits, dstLeft 5,
            // bounds left 2, one row down and 30-byte lines, it is 15 - 6 + 30 = 39.
            final int srcByteOffset = srcBitOffset / 8 - srcLeft * srcBitCount / 8 + (resultRect.getTop() - srcDataBounds.getTop()) * srcLineSize;
            final int bytesPerLine = countDestBytes(srcBitOffset, dstWidth, dstHeight);
            dstByteCount = bytesPerLine * dstHeight;
            // Space is checked for every row before any pixel is converted, so a short buffer
            // throws with no partial output.
            if (Array.boxing(outputData).getLength() - outputOffset < dstByteCount) {
                throw new ArgumentOutOfRangeException("outputData", StringHelper.format("Not enough data to convert to, expected {0} bytes but got only {1} free bytes", new Object[]{Integer.valueOf(dstByteCount), Integer.valueOf(Array.boxing(outputData).getLength() - outputOffset)}));
            }

            convertLine(data, dataOffset + srcByteOffset, srcBitOffset, dstWidth, dstHeight, outputData, outputOffset, bytesPerLine);
        }

        // Returns bytesPerLine times dstHeight, the number of output bytes the call accounts for.
        return dstByteCount;
    }

    protected int countDestBytes(int srcStartBitOffset, int destDataWidth, int dstHeight) {
        // Turns the source bit offset into a pixel column and then into a destination bit offset.
        // 72 source bits at 24 bits per pixel is column 3, which starts at byte 3 at 8 bits; 5
        // pixels then end at byte 7, giving 5 bytes.
        int dstBitOffset = (srcStartBitOffset / srcBitCount) * destBitCount;
        final int dstStartByteIndex = dstBitOffset / 8;
        int dstEndByteIndex = (dstBitOffset + destDataWidth * destBitCount - 1) / 8;

        int destBytesCount = dstEndByteIndex - dstStartByteIndex + 1;
        // Whole destination lines are written, so the full line size is used per line.
        if (dstStartByteIndex == 0 && dstEndByteIndex == lastDestByte && dstHeight > 1) {
            destBytesCount = destLineSize;
        } else {
            // For narrowing conversions the count can drop by one. From 24 to 8 bits the ratio is
            // 3, and a source end byte of 13 (13 % 3 = 1, below 2) that is not lastSrcByte removes
            // one byte.
            int conversionRatio = srcBitCount / destBitCount;
            if (conversionRatio > 1) {
                int srcEndByteIndex = (srcStartBitOffset + destDataWidth * srcBitCount - 1) / 8;
                if (srcEndByteIndex % conversionRatio < conversionRatio - 1 && srcEndByteIndex != this.lastSrcByte) {
                    destBytesCount--;
                }
            }
        }
        return destBytesCount;
    }

    protected abstract void convertLine(byte[] data, int srcByteOffset, int srcBitOffset, int dstWidth, int dstHeight, byte[] dstData, int dstOffset, int bytesPerLine);

    /**
     * Returns the palette itself when it already has 2^bits entries or more. Otherwise it builds a
     * new palette of exactly 2^bits entries that begins with the original ones, so 16 entries
     * widened for 8 bits become 256.
     */
    protected static ColorPalette expandPalette(ColorPalette palette, int expandedBitsPerPixel) {
        final int expandedPaletteSize = (int) BitUtils.pow((double) 2, expandedBitsPerPixel);
        final ColorPalette result;
        if (palette.getEntriesCount() < expandedPaletteSize) {
            int[] srcEntries = palette.getEntries();
            int[] dstEntries = ArrayCopies.newIntArray(expandedPaletteSize);
            Array.copy(Array.boxing(srcEntries), 0, Array.boxing(dstEntries), 0, Array.boxing(srcEntries).getLength());

            result = new ColorPalette(dstEntries);
        } else {
            result = palette;
        }
        return result;
    }

    protected static byte[] buildIndexedMap(IndexMapConverter indexedConverter, ImageDataKind srcFormat, ImageDataKind destFormat, int count, int destColorPaletteCount) {
        if (indexedConverter == null) {
            throw new ArgumentNullException("indexedConverter");
        }
        // The map holds one destination index per source value and is filled by fillIndexMap.
        // Every entry, read unsigned, must be below destColorPaletteCount, or the first bad
        // position is reported.
        byte[] indexedMap = new byte[count];
        indexedConverter.fillIndexMap(indexedMap, srcFormat, destFormat);
        for (int i = 0; i < count; i++) {
            if ((indexedMap[i] & 0xFF) >= destColorPaletteCount) {
                throw new ArgumentOutOfRangeException("indexedConverter", StringHelper.concat(new String[]{"The converted value at map index ", IntegerHelper.toString(i), " is not valid since it goes out of destination entries range."}));
            }
        }
        return indexedMap;
    }

}

/*
 * Base for converters from packed palette indices to wider direct-color pixels. On first use it
 * asks the subclass to build, for every possible source byte, the output bytes of all pixels
 * packed in that byte. convertLine then walks each row byte by byte and copies slices of those
 * patterns, trimming the first and last byte to the requested bit range.
 */
package com.aspose.email.internal.au;

import com.aspose.email.internal.convert.ArrayUtils;
import com.aspose.email.internal.util.BitUtils;
import com.aspose.email.internal.tiling.ColorPalette;
import com.aspose.email.internal.tiling.FrameRectangle;
import com.aspose.email.internal.tiling.ImageDataKind;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.ArgumentNullException;

abstract class IndexedPixelConverter extends PixelConverter {
    protected final int bytesPerGroup;
    protected final int groupsPerRow;
    protected final int pixelsPerByte;
    protected final int indexMask;
    protected final ColorPalette sourcePalette;
    /**
     * Built lazily from the expanded source palette. The index is the raw source byte; the value
     * is the output for every pixel in that byte.
     */
    private byte[][] paletteBytes;

    protected IndexedPixelConverter(int width, int height, int rowBits, ImageDataKind srcKind, FrameRectangle frame, ImageDataKind destKind, int destBitCount, ColorPalette sourcePalette) {
        super(width, height, rowBits, srcKind, frame, destKind, destBitCount);


        if (sourcePalette == null) {
            throw new ArgumentNullException("sourcePalette");
        }

        this.sourcePalette = sourcePalette;

        // For 4-bit sources the mask is 15 and pixelsPerByte is 2; a 32-bit destination gives
        // bytesPerGroup 4.
        this.indexMask = ((int) BitUtils.pow(2.0D, this.srcBitCount) - 1);
        this.pixelsPerByte = (8 / this.srcBitCount);
        this.groupsPerRow = (this.destBitCount / this.srcBitCount);
        this.bytesPerGroup = (this.destBitCount / 8);
    }

    @Override
    protected void convertLine(byte[] src, int srcOffset, int srcBitOffset, int columns, int rows, byte[] dest, int destOffset, int destStride) {
        if (this.paletteBytes == null) {
            this.paletteBytes = buildPalettes(expandPalette(this.sourcePalette, this.srcBitCount).getEntries());
        }

        for (int i = 0; i < rows; ++i) {
            int rowEndBit = srcBitOffset + columns * this.srcBitCount;
            int lastByteIndex = (rowEndBit - 1) / 8;
            int byteCount = lastByteIndex - srcBitOffset / 8 + 1;
            int currentBit = srcBitOffset;

            // Skips the patterns of pixels before the start bit in the first byte: with 4-bit
            // pixels and srcBitOffset 4 it starts one group in.
            int targetOffset = srcBitOffset % 8 / this.srcBitCount * this.bytesPerGroup;
            int offset = 0;


            for (int byteIndex = 0; byteIndex < byteCount; ++byteIndex) {
                int srcByte = src[byteIndex + this.srcLineSize * i + srcOffset] & 255;
                byte[] palette = this.paletteBytes[srcByte];

                int nextByteBoundary = (currentBit + 8) / 8 * 8;

                // Counts the source bits left in this byte, cut at the row end. With 4-bit pixels,
                // srcBitOffset 4 and 3 columns, rowEndBit is 16 and byteCount is 2; the first byte
                // yields 1 group, the second 2.
                int bitesUntilEnd = BitUtils.min(nextByteBoundary, rowEndBit) - currentBit;


                int groupCount = bitesUntilEnd / this.srcBitCount;

                int bytesToCopy = groupCount * this.bytesPerGroup;


                ArrayUtils.copy(Array.boxing(palette), targetOffset, Array.boxing(dest), destOffset + offset, bytesToCopy);

                currentBit += groupCount * this.srcBitCount;
                offset += bytesToCopy;

                // Only the first byte can begin partway into its pattern.
                targetOffset = 0;
            }

            // Each row's output starts destStride bytes after the previous one.
            destOffset += destStride;
        }
    }

    /**
     * Must return 256 patterns of bytesPerGroup * pixelsPerByte bytes each, with pixels ordered
     * from the high bits of the byte down.
     */
    protected abstract byte[][] buildPalettes(int[] colors);
}

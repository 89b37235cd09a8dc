/*
 * Narrows three-byte source pixels to one byte each, copying the first byte of every pixel into
 * the destination block that the PixelConverter base passes to convertLine.
 */
package com.aspose.email.internal.au;

import com.aspose.email.internal.tiling.FrameRectangle;
import com.aspose.email.internal.tiling.ImageDataKind;
import com.aspose.email.system.Array;

class ChannelExtractor extends PixelConverter {
    public ChannelExtractor(int width, int height, int rowBits, ImageDataKind srcKind, FrameRectangle frame, ImageDataKind destKind, int destBitCount) {
        super(width, height, rowBits, srcKind, frame, destKind, destBitCount);
    }

    @Override
    protected void convertLine(byte[] src, int srcOffset, int srcBitOffset, int columns, int rows, byte[] dest, int destOffset, int destStride) {
        // Keeps the first byte of each source triple, row by row within the rectangle.
        for (int y = 0; y < rows; y++) {
            // Dest rows sit destStride apart and source rows srcLineSize apart, so each side may
            // carry its own row padding.
            int index = destOffset + y * destStride;
            int i = srcOffset + y * this.srcLineSize;
            for (int x = 0; x < columns; x++, i += 3)
                dest[index++] = src[i];
        }
    }
}

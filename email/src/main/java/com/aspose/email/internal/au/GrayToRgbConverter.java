/*
 * Expands 8-bit gray pixels to three-byte pixels by repeating each gray value, over the rows and
 * columns of the block the PixelConverter base passes to convertLine.
 */
package com.aspose.email.internal.au;

import com.aspose.email.internal.tiling.FrameRectangle;
import com.aspose.email.internal.tiling.ImageDataKind;

class GrayToRgbConverter extends PixelConverter {
    public GrayToRgbConverter(int width, int height, int rowBits, ImageDataKind srcKind, FrameRectangle frame, ImageDataKind destKind, int destBitCount) {
        super(width, height, rowBits, srcKind, frame, destKind, destBitCount);
    }


    @Override
    protected void convertLine(byte[] src, int srcOffset, int srcBitOffset, int columns, int rows, byte[] dest, int destOffset, int destStride) {
        for (int i = 0; i < rows; i++) {
            int srcBase = srcOffset + this.srcLineSize * i;
            int destBase = i * destStride + destOffset;

            // One 8-bit gray byte per pixel becomes three equal bytes. A dest row needs 3 *
            // columns bytes.
            for (int j = 0; j < columns; j++) {
                // j indexes the source byte directly and srcBitOffset is not used, so the block
                // must start on a byte. Gray 90 becomes 90, 90, 90.
                byte srcValue = src[j + srcBase];
                dest[destBase++] = srcValue;
                dest[destBase++] = srcValue;
                dest[destBase++] = srcValue;
            }
        }
    }
}

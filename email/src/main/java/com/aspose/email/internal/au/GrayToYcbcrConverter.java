/*
 * Turns 8-bit gray pixels into three-byte YCbCr pixels, keeping the gray byte as luma and setting
 * both chroma bytes to their midpoint, so the result carries no colour.
 */
package com.aspose.email.internal.au;

import com.aspose.email.internal.tiling.FrameRectangle;
import com.aspose.email.internal.tiling.ImageDataKind;
import com.aspose.email.system.Array;

class GrayToYcbcrConverter extends PixelConverter {
    public GrayToYcbcrConverter(int width, int height, int rowBits, ImageDataKind srcKind, FrameRectangle frame, ImageDataKind destKind, int destBitCount) {
        super(width, height, rowBits, srcKind, frame, destKind, destBitCount);
    }

    @Override
    protected void convertLine(byte[] src, int srcOffset, int srcBitOffset, int columns, int rows, byte[] dest, int destOffset, int destStride) {
        for (int y = 0; y < rows; y++) {
            // Dest rows start destStride apart and source rows srcLineSize apart; per pixel, index
            // advances by 3 and i by 1.
            int index = destOffset + y * destStride;
            int i = srcOffset + y * this.srcLineSize;
            for (int x = 0; x < columns; x++, ++i) {
                // Gray 200 gives 200, 128, 128.
                dest[(index++)] = src[i];
                // -128 is 128 unsigned, the neutral chroma value.
                dest[(index++)] = -128;
                dest[(index++)] = -128;
            }
        }
    }
}

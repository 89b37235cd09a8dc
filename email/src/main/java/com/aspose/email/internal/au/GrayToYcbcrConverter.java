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
        int index = 0;
        // Uses the whole src array, not the row arguments. dest needs three times its length.
        for (int i = 0; i < Array.boxing(src).getLength(); ++i) {
            dest[(index++)] = src[i];
            // -128 is 128 unsigned, the neutral chroma value.
            dest[(index++)] = -128;
            dest[(index++)] = -128;
        }
    }
}

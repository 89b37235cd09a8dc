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
        int index = 0;
        // Walks the whole src array regardless of the offset, column and row arguments. It keeps
        // the first byte of each triple, so dest must hold ceil(length / 3) bytes.
        for (int i = 0; i < Array.boxing(src).getLength(); i += 3)
            dest[index++] = src[i];
    }
}

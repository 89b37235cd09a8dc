/*
 * Copies packed pixel rows unchanged between buffers of the same data kind. It uses one bulk copy
 * when the rectangle covers whole lines, and a byte copy per row otherwise.
 */
package com.aspose.email.internal.au;

import com.aspose.email.internal.convert.ArrayUtils;
import com.aspose.email.internal.tiling.FrameRectangle;
import com.aspose.email.internal.tiling.ImageDataKind;
import com.aspose.email.system.Array;

final class RawBitCopier extends PixelConverter {
    private final boolean directCopy;

    public RawBitCopier(int width, int height, int rowBits, FrameRectangle frame, int destBitCount, ImageDataKind kind) {
        super(width, height, rowBits, kind, frame, kind, destBitCount);


        // Equal line sizes mean source and destination rows line up, which the bulk copy path
        // relies on.
        this.directCopy = (this.destLineSize == this.srcLineSize);
    }


    @Override
    protected void convertLine(byte[] src, int srcOffset, int srcBitOffset, int columns, int rows, byte[] dest, int destOffset, int destStride) {
        int lastByteIndex = (srcBitOffset + columns * this.srcBitCount - 1) / 8;
        int firstByteIndex = srcBitOffset / 8;

        // The bulk path needs more than one row, and the rows must start at byte 0 and end at
        // lastDestByte, so they span whole lines; a single row takes the per-row path.
        boolean contiguousBlock = (this.directCopy) && (rows > 1) && (firstByteIndex == 0) && (lastByteIndex == this.lastDestByte);

        if (contiguousBlock) {
            // Copies destStride * rows bytes in one call, treating the rows as back to back.
            ArrayUtils.copy(Array.boxing(src), srcOffset, Array.boxing(dest), destOffset, destStride * rows);
        } else {
            // Edge bytes are copied whole: 1-bit pixels at srcBitOffset 3 over 10 columns end at
            // byte 1, giving 2 bytes per row.
            int bytesToCopy = lastByteIndex - firstByteIndex + 1;
            for (int i = 0; i < rows; i++) {
                int srcEffective = srcOffset + this.srcLineSize * i;
                int destEffective = i * destStride + destOffset;

                ArrayUtils.copy(Array.boxing(src), srcEffective, Array.boxing(dest), destEffective, bytesToCopy);
            }
        }
    }
}

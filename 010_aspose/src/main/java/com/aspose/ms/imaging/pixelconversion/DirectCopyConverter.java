/*
 * Copies pixels unchanged between buffers of one format, as a single block when whole rows line up
 * and otherwise row by row.
 */
package com.aspose.ms.imaging.pixelconversion;

import com.aspose.ms.palette.PixelFormat;
import com.aspose.ms.palette.Rectangle2;
import com.aspose.slides.p6a2feef8.convert.ArrayHelper;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;

final class DirectCopyConverter extends PixelConverter {
    /**
     * Java runs field initializers after the superclass constructor returns, so this compares the
     * strides it has already stored.
     */
    private final boolean directCopy = destLineSizeAddition == srcLineSizeSub;

    public DirectCopyConverter(int srcLineSizeAddition, int srcLineSizeSub, int destLineSize, Rectangle2 bounds, int destBitsPerPixel, PixelFormat format) {
        super(srcLineSizeAddition, srcLineSizeSub, destLineSize, format, bounds.copy(), format, destBitsPerPixel);
    }

    @Override
    protected void convertRows(byte[] src, int srcSub, int srcPixelOffset, int width, int height, byte[] dest, int destSub, int destLineAddition) {
        int lastBytePos = (srcPixelOffset + width * srcLineSizeAddition - 1) / 8;
        int startBytePos = srcPixelOffset / 8;
        // Full rows with equal strides can be copied in a single block.
        if (directCopy && height > 1 && startBytePos == 0 && lastBytePos == lastRowByteIndex)
            ArrayHelper.copy(ArrayUtil2.wrap(src), srcSub, ArrayUtil2.wrap(dest), destSub, destLineAddition * height);
        else {
            // Row copies move only the bytes holding the region's pixels. Example: 4-bit pixels at
            // offset 0 with width 5 span bits 0 to 19, so length = 19 / 8 + 1 = 3.
            int length = lastBytePos - startBytePos + 1;
            for (int i = 0; i < height; i++) {
                int index = srcSub + srcLineSizeSub * i;
                ArrayHelper.copy(ArrayUtil2.wrap(src), index, ArrayUtil2.wrap(dest), destLineAddition * i + destSub, length);
            }
        }
    }
}

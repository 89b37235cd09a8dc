/*
 * Produces one output byte per three source bytes by copying the first byte of each triple into
 * the destination, packed from destination index 0 with no row padding.
 */
package com.aspose.ms.imaging.pixelconversion;

import com.aspose.ms.palette.PixelFormat;
import com.aspose.ms.palette.Rectangle2;
import com.aspose.slides.runtime.convert.ArrayUtil;

class FirstChannelConverter extends PixelConverter {
    public FirstChannelConverter(int srcTop, int srcLineSize, int srcLastByte,
                                 PixelFormat srcFormat, Rectangle2 srcRect, PixelFormat destFormat, int destTop) {
        super(srcTop, srcLineSize, srcLastByte, srcFormat, srcRect.copy(), destFormat, destTop);
    }

    @Override
    protected void convertRows(byte[] srcBits, int srcByteIndex, int srcBitIndex, int width, int height, byte[] destBits,
                               int destByteIndex, int destRowSize) {
        int i = 0;
        // The bound is the whole source array length, not width, height or srcByteIndex, so a
        // 9-byte source yields bytes 0, 3 and 6 at destination positions 0, 1 and 2.
        for (int y = 0; y < ( ArrayUtil.wrap(srcBits).length()); y += 3) {
            destBits[i++] = srcBits[y];
        }
    }
}

/*
 * Hands every conversion to a BlockCoder: convertRows passes the source and destination formats,
 * buffers, start positions and region size straight to codeBlock, which does all the pixel work.
 */
package com.aspose.ms.imaging.pixelconversion;

import com.aspose.ms.palette.BlockCoder;
import com.aspose.ms.palette.PixelFormat;
import com.aspose.ms.palette.Rectangle2;
import com.aspose.slides.p6a2feef8.convert.ArgumentNullException3;

class ColorDelegatingConverter extends PixelConverter {
    private final BlockCoder colorConverter;

    public ColorDelegatingConverter(int srcLineSizeAddition, int srcLineSizeSub, int destLineSize, PixelFormat srcFormat, Rectangle2 bounds, PixelFormat destFormat, int destBitsPerPixel, BlockCoder colorConverter) {
        super(srcLineSizeAddition, srcLineSizeSub, destLineSize, srcFormat, bounds.copy(), destFormat, destBitsPerPixel);
        // Checked once here, so convertRows calls the coder with no null test.
        if (colorConverter == null)
            throw new ArgumentNullException3("colorConverter");

        this.colorConverter = colorConverter;
    }

    @Override
    protected void convertRows(byte[] src, int srcSub, int srcPixelOffset, int width, int height, byte[] dest, int destSub, int destLineSizeAddition) {
        colorConverter.codeBlock(srcFormat, src, srcSub, srcPixelOffset, width, height, destFormat, dest, destSub);
    }
}

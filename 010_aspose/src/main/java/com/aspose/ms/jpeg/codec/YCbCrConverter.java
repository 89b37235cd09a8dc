/*
 * Packs the three samples from planes 0, 1 and 2 of each pixel into one int through
 * ColorUtils.packRgb, with no arithmetic color transform; plane 0 sets the row count and each
 * row's length.
 */
package com.aspose.ms.jpeg.codec;

import com.aspose.ms.palette.ArrayAllocator;
import com.aspose.ms.palette.ColorUtils;
import com.aspose.slides.internal.core.StringUtils;

class YCbCrConverter extends ColorConverter
{
    @Override
    public int[][] convert(short[][][] srcData)
    {
        int[][] rgbData = new int[srcData[0].length][];

        for (int row = 0, loopTo = srcData[0].length - 1; row <= loopTo; row++)
        {
            rgbData[row] = ArrayAllocator.allocateInts(srcData[0][row].length);
            for (int w = 0, loopTo1 = srcData[0][row].length - 1; w <= loopTo1; w++)
            {
                short luminance = srcData[0][row][w];
                short cb = srcData[1][row][w];

                short cr = srcData[2][row][w];
                try
                {
                    rgbData[row][w] = ColorUtils.packRgb(luminance, cb, cr);
                }
                catch (RuntimeException ex)
                {
                    // A RuntimeException from packing is rethrown as IllegalStateException, whose
                    // message adds the three sample values; the original is not kept as the cause.
                    throw new IllegalStateException(StringUtils.format("{0}: {1}", ex.getMessage(), StringUtils.format("Color convertation exception ({0}, {1}, {2})", luminance, cb, cr)));
                }
            }
        }

        return rgbData;
    }
}

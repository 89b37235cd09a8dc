/*
 * Turns four component planes, read from srcData indices 1 to 4 with index 0 unused, into rows of
 * packed RGB ints; plane 1 sets the row count and each row's length.
 */
package com.aspose.ms.jpeg.codec;

import com.aspose.ms.palette.ArrayAllocator;
import com.aspose.ms.palette.ColorUtils;
import com.aspose.slides.p6a2feef8.convert.MathHelper;

class CmykToRgbConverter extends ColorConverter
{
    @Override
    public int[][] convert(short[][][] srcData)
    {
        int[][] rgbData = new int[srcData[1].length][];

        for (int row = 0, loopTo = srcData[1].length - 1; row <= loopTo; row++)
        {
            rgbData[row] = ArrayAllocator.allocateInts(srcData[1][row].length);
            for (int w = 0, loopTo1 = srcData[1][row].length - 1; w <= loopTo1; w++)
            {
                // Each value becomes 1 − v/255, so the later (1 − c)(1 − k) products reduce to C ×
                // K / 255; e.g. C 255 and K 128 give red 128.
                double c = (double) 1f - srcData[1][row][w] / 255.0;
                double m = (double) 1f - srcData[2][row][w] / 255.0;
                double y = (double) 1f - srcData[3][row][w] / 255.0;
                double k = (double) 1f - srcData[4][row][w] / 255.0;

                // Clamped to 0..255 before the byte cast, then masked with 0xff when packed so
                // values above 127 stay positive.
                byte r = (byte) MathHelper.max(0f, MathHelper.min(255.0, 255.0 * (1f - c) * (1.0 - k)));
                byte g = (byte) MathHelper.max(0f, MathHelper.min(255.0, 255.0 * (1f - m) * (1.0 - k)));
                byte b = (byte) MathHelper.max(0f, MathHelper.min(255.0, 255.0 * (1f - y) * (1.0 - k)));

                rgbData[row][w] = ColorUtils.packRgb(r & 0xff, g & 0xff, b & 0xff);
            }
        }

        return rgbData;
    }
}

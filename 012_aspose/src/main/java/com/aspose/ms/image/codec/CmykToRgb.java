/*
 * Converts four-byte pixels into four CMYK bytes. The first three source bytes are read as blue,
 * green and red, and the fourth is skipped. Each colour becomes its complement as an ink fraction,
 * and black is the smallest of those inks. That shared black is taken out of the other three inks,
 * which are then rescaled to the range that remains. All four values are written as bytes clamped
 * to 0..255.
 */
package com.aspose.ms.image.codec;

import com.aspose.ms.drawing.core.ByteSource;
import com.aspose.ms.drawing.core.Rectangle2;
import com.aspose.slides.runtime.convert.TypeUtil;
import com.aspose.slides.runtime.lang.MathUtil;

public class CmykToRgb extends PixelConverter	{
	private final static int bytesPerPixel = 4;

    public CmykToRgb(
		int srcWidth,
        int srcHeight,
        int srcStride,
        ByteSource source,
        Rectangle2 sourceRegion,
        ByteSource destination,
        int destinationStride)
    {
		super(srcWidth, srcHeight, srcStride, source, sourceRegion.copy(), destination, destinationStride);
    }

	@Override
    protected void decodeRows(byte[] source, int sourceOffset, int y, int width, int rows, byte[] destination, int destinationOffset, int destinationStride)
    {
        for (int i = 0; i < rows; i++)
        {
            int srcIndex0 = sourceOffset + sourceStride * (i);
            int dstIndex = destinationOffset + destinationStride * (i);

            int srcIndex = srcIndex0;
            for (int x = 0; x < width; x++)
            {
				byte blue, green, red;
				blue = source[srcIndex++];
				green = source[srcIndex++];
				red = source[srcIndex++];
				// skip the fourth byte
				srcIndex++;

				double cyan = 1.0 - (TypeUtil.toDouble(red, 6) / 255.0);
                double magenta = 1.0 - (TypeUtil.toDouble(green, 6) / 255.0);
                double yellow = 1.0 - (TypeUtil.toDouble(blue, 6) / 255.0);
                double black = MathUtil.min(MathUtil.min(MathUtil.min(1.0, cyan), magenta), yellow);

				double cY;
				double cM;
				double cC;

				// For pure black, 1.0 - black would be zero in the divisions below, so within
				// 0.001 of full black the three inks are set to zero. All-zero input bytes
				// therefore give 0, 0, 0, 255.
				if (MathUtil.abs(black - 1.0) < 0.001)
				{
					cY =  0.0;
					cM =  0.0;
					cC = 0.0;
				}
				else
				{
					cC = (cyan - black) / (1.0 - black);
					cM = (magenta - black) / (1.0 - black);
					cY = (yellow - black) / (1.0 - black);
				}

				// Output order is C, M, Y, K, and clamping keeps each value in 0..255 before the
				// byte conversion.
				destination[dstIndex++] = TypeUtil.toByte(MathUtil.max(0.0f, MathUtil.min(255.0f, (255.0f * cC))), 14);
				destination[dstIndex++] = TypeUtil.toByte(MathUtil.max(0.0f, MathUtil.min(255.0f, (255.0f * cM))), 14);
				destination[dstIndex++] = TypeUtil.toByte(MathUtil.max(0.0f, MathUtil.min(255.0f, (255.0f * cY))), 14);
                destination[dstIndex++] = TypeUtil.toByte(MathUtil.max(0.0f, MathUtil.min(255.0f, (255.0f * black))), 14);
            }
        }
    }
}

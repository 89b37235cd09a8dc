/*
 * Turns three-byte pixels into four bytes. The first three come from dividing each inverted
 * channel's excess over cyanVal by (1 - cyanVal), and the fourth is cyanVal itself, each scaled to
 * 0 to 255 and clamped.
 */
package com.aspose.email.internal.color;

import com.aspose.email.internal.conversion.TypeCaster;
import com.aspose.email.internal.util.MathHelper;

public class RgbToCmyk extends ColorConverterBase
{
	@Override
	protected void convertData(byte[] src, int srcOffset, int key, int width, int height, byte[] dst, int dstOffset,
			int dstStride)
	{
		{
			sourceModel.getChannelCount();
		}

		for (int y = 0; y < height; y++) //Iterate each scan
		{
			int scanPosition = srcOffset + sourceLineSize * y;
			int pos = y * dstStride + dstOffset;

			int nb = scanPosition;

			for (int x = 0; x < width; x++) //Iterate each pixel of the scan
			{
				double[] arr2 = new double[]
				{ ((int) src[nb++] & 0x000000FF) / 255.00, ((int) src[nb++] & 0x000000FF) / 255.00,
						((int) src[nb++] & 0x000000FF) / 255.00 };

				double[] arr1Minus1 = new double[]
				{ 1 - arr2[0], 1 - arr2[1], 1 - arr2[2] };

				// cyanVal is the smallest inverted channel. For example, source 255,0,0 gives
				// inverses 0,1,1 and cyanVal 0, so the output is 0,255,255,0.
				double cyanVal = MathHelper.min(MathHelper.min(MathHelper.min(1.0, arr1Minus1[0]), arr1Minus1[1]),
						arr1Minus1[2]);
				double blueVal, magentaVal, yellowVal;

				// Pure black: avoid dividing by (1 - k) == 0
				if (MathHelper.abs(cyanVal - 1) < 0.001)
				{
					blueVal = magentaVal = yellowVal = 0;
				}
				else
				{
					// Each value is the inverted channel minus cyanVal over 1 - cyanVal. For
					// 128,64,0 the inverses are 0.498, 0.749, 1 with cyanVal 0.498, so the values
					// are 0, 0.5 and 1.
					blueVal = (arr1Minus1[0] - cyanVal) / (1 - cyanVal);
					magentaVal = (arr1Minus1[1] - cyanVal) / (1 - cyanVal);
					yellowVal = (arr1Minus1[2] - cyanVal) / (1 - cyanVal);
				}

				dst[pos++] = TypeCaster.toByte(MathHelper.max(0, MathHelper.min(255, 255 * blueVal)), 14);
				dst[pos++] = TypeCaster.toByte(MathHelper.max(0, MathHelper.min(255, 255 * magentaVal)), 14);
				dst[pos++] = TypeCaster.toByte(MathHelper.max(0, MathHelper.min(255, 255 * yellowVal)), 14);
				dst[pos++] = TypeCaster.toByte(MathHelper.max(0, MathHelper.min(255, 255 * cyanVal)), 14);
			}
		}
	}
}

/*
 * Turns four-byte pixels into one gray byte each. It multiplies each of the first three bytes by
 * the fourth, both taken as fractions of 255, and then weights the three products into a single
 * luminance value.
 */
package com.aspose.email.internal.color;

import com.aspose.email.internal.conversion.TypeCaster;
import com.aspose.email.internal.util.MathHelper;

public class CmykToGray2 extends ColorConverterBase
{
	@Override
	protected void convertData(byte[] src, int srcOffset, int key, int width, int height, byte[] dst, int dstOffset,
			int dstStride)
	{
		for (int y = 0; y < height; y++) //Iterate each scan
		{
			int scanPosition = srcOffset + sourceLineSize * y;
			int pos = y * dstStride + dstOffset;

			int nb = scanPosition;

			for (int x = 0; x < width; x++) //Iterate each pixel of the scan
			{
				double[] arr1 = new double[]
				{ 255, 255, 255 };

				double[] arr2 = new double[]
				{ 1 - ((int) src[nb++] & 0x000000FF) / 255.00, 1 - ((int) src[nb++] & 0x000000FF) / 255.00,
						1 - ((int) src[nb++] & 0x000000FF) / 255.00, 1 - ((int) src[nb++] & 0x000000FF) / 255.00 };

				// arr3 undoes the inversion done in arr2, so each entry is simply the source byte
				// divided by 255.
				double[] arr3 = new double[]
				{ 1 - arr2[0], 1 - arr2[1], 1 - arr2[2], 1 - arr2[3] };

				// For example, bytes 255 and 128 in positions 0 and 3 give 255 * 1.0 * 0.502 =
				// 128. Each channel is clamped to the range 0 to 255 before it is weighted.
				double redVal = MathHelper.max(0, MathHelper.min(255, arr1[0] * arr3[0] * arr3[3]));
				double greenVal = MathHelper.max(0, MathHelper.min(255, arr1[1] * arr3[1] * arr3[3]));
				double blueVal = MathHelper.max(0, MathHelper.min(255, arr1[2] * arr3[2] * arr3[3]));

				dst[pos++] = TypeCaster.toByte(0.2126 * redVal + 0.7152 * greenVal + 0.0722 * blueVal, 14);
			}
		}
	}
}

/*
 * Halves the width of each row by averaging adjacent pairs of samples, keeping the row count. Each
 * row is handled on its own, so rows may differ in length.
 */
package com.aspose.ms.convert.jpeg.codec.jpeg.sampling;

class HorizontalDownsampler implements AbstractCodecInfoLoader
{
	@Override
	public short[][] downsample(short[][] source)
	{
		short[][] result = new short[source.length][];
		for (int i = 0; i < source.length; i++)
		{
			// An odd-length row drops its last sample.
			result[i] = new short[source[i].length / 2];
			// average each horizontal pair, alternating the rounding bias
			for (int j = 0, k = 0; j < result[i].length; j++)
			{
				// Addition binds before the shift: samples 10 and 13 give 11 with bias 0 and 12
				// with bias 1.
				result[i][j] = (short)(source[i][2 * j] + source[i][2 * j + 1] + k >> 1);
				k ^= 1;
			}
		}
		return result;
	}
}

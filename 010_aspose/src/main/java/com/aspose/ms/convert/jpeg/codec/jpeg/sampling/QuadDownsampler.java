/*
 * Halves both dimensions by averaging each 2x2 square. Each output row's width also comes from the
 * row count, so the input is taken as square, and an odd last row or column is dropped.
 */
package com.aspose.ms.convert.jpeg.codec.jpeg.sampling;

class QuadDownsampler implements AbstractCodecInfoLoader
{
	@Override
	public short[][] downsample(short[][] source)
	{
		short[][] result = new short[source.length / 2][];
		int idx2 = 0;
		for (int i = 0; i < source.length / 2; i++)
		{
			result[i] = new short[source.length / 2];
			int idx = 1;
			// average each 2x2 square, alternating the rounding bias between 1 and 2
			for (int j = 0, k = 0; j < source.length / 2; j++)
			{
				// Samples 10, 11, 12, 13 sum to 46, so bias 1 gives 47 >> 2 = 11 and bias 2 gives
				// 48 >> 2 = 12.
				result[i][j] = (short)(source[idx2][k] + source[idx2][k + 1] + source[idx2 + 1][k] + source[idx2 + 1][k + 1] + idx >> 2);
				idx ^= 3;
				k += 2;
			}
			idx2 += 2;
		}
		return result;
	}
}

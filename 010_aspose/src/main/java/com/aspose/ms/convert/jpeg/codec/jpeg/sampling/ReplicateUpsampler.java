/*
 * Enlarges a block by repeating each sample horizontalFactor times across and each widened row
 * verticalFactor times down. With factors 2 and 2, row [5, 7] becomes two rows [5, 5, 7, 7].
 */
package com.aspose.ms.convert.jpeg.codec.jpeg.sampling;

class ReplicateUpsampler implements FormatException
{
	private final int horizontalFactor;
	private final int verticalFactor;

	public ReplicateUpsampler(int horizontalFactor, int verticalFactor)
	{
		this.horizontalFactor = horizontalFactor;
		this.verticalFactor = verticalFactor;
	}

	@Override
	public short[][] upsample(short[][] source)
	{
		// i walks source rows and j the first output row of each group of verticalFactor rows.
		int i = 0;
		int j = 0;
		// A vertical factor of 0 gives an empty result, and a horizontal factor of 0 gives empty
		// rows.
		short[][] result = new short[source.length * this.verticalFactor][];
		while (j < source.length * this.verticalFactor)
		{
			result[j] = new short[source[i].length * this.horizontalFactor];
			for (int k = 0; k < source[i].length; k++)
			{
				short value = source[i][k];
				int l = 0;
				int m = this.horizontalFactor;
				while (m > 0)
				{
					result[j][k * this.horizontalFactor + l] = value;
					l++;
					m--;
				}
			}
			if (this.verticalFactor > 1)
			{
				// copy the expanded row into the following rows
				for (int k = 1; k < this.verticalFactor; k++)
				{
					result[j + k] = new short[source[i].length * this.horizontalFactor];
					// Each repeated row is its own array, so a later change to one row leaves its
					// copies untouched.
					System.arraycopy(result[j], 0, result[j + k], 0, result[j].length);
				}
			}
			i++;
			j += this.verticalFactor;
		}
		return result;
	}
}

/*
 * Builds a 256-entry byte table by sampling the int source evenly and keeping the low byte of each
 * sampled value.
 */
package com.aspose.imaging.colormatrix;

import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;
import com.aspose.slides.p6a2feef8.convert.MathHelper;

public class LookupTable implements LookupTable2
{
	private int size;

	public byte [] table;

	public int[] source;

	public LookupTable(int[] values)
	{
		this.source = values;
		this.size = ArrayUtil2.fromInts(values).getLength();
	}

	@Override
	public byte[] getTable()
	{
		buildTable();
		return table;
	}

	// Maps each of the 256 byte values onto an entry of the source values.
	private void buildTable()
	{
		table = new byte[256];
		for (int i = 0; i <= 255; ++i)
		{
			// Example with size 4: i = 100 gives floor(400/255) = 1, and i = 255 gives 4, which is
			// pulled back to 3. An empty source makes the read throw
			// ArrayIndexOutOfBoundsException.
			int index = (int)MathHelper.floor(i * size / 255.0f);
			if (index == size)
				index = size - 1;

			table[i] = (byte)(source[index] & 255);
		}
	}
}

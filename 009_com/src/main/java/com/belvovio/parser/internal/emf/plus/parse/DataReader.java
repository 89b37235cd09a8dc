/*
 * Reads the variable payload that follows a bitmap object, sized by the data size and pair count
 * already stored on that object. The array is read before the pairs, so both counts must be set
 * before readData is called.
 */
package com.belvovio.parser.internal.emf.plus.parse;

import com.belvovio.parser.internal.core.engine.imaging.metafile.arrays.ArrayReaders;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.engine.imaging.metafile.objects.BitmapObject;
import com.belvovio.parser.internal.core.engine.imaging.metafile.objects.DataPayload;
import com.belvovio.parser.internal.core.engine.imaging.metafile.objects.PairValue;

class DataReader
{
	// ATTRIBUTES
	private final BitmapObject header;

	// CONSTRUCTORS
	public DataReader(BitmapObject header)
	{
		this.header = header;
	}

	// METHODS
	public final DataPayload readData(BinaryReader reader)
	{
		DataPayload result = new DataPayload();

		// A zero or negative size skips the array and leaves it unset on the result.
		if (header.getDataSize() > 0)
		{
			result.setData(ArrayReaders.readArray(header.getDataSize(), reader));
		}

		// Each pair is two 32-bit integers, so a count of 3 consumes 24 bytes.
		if (header.getPairCount() > 0)
		{
			PairValue[] pairs = new PairValue[header.getPairCount()];

			for (int i = 0; i < pairs.length; i++)
			{
				pairs[i] = PairReader.readPair(reader);
			}

			result.setPairs(pairs);
		}

		return result;
	}
}

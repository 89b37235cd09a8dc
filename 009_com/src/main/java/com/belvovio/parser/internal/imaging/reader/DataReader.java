/*
 * Reads a count-prefixed block, consisting of a 32-bit count followed by that many elements
 * decoded by DataElementReader.
 */
package com.belvovio.parser.internal.imaging.reader;

import com.belvovio.parser.internal.imaging.metafile.emf.internal.elements.DataElementReader;
import com.belvovio.parser.internal.imaging.metafile.emf.internal.io.BinaryStreamReader;
import com.belvovio.parser.internal.imaging.metafile.emf.internal.objects.DataBlock;

public class DataReader
{
	public static DataBlock readData(BinaryStreamReader reader)
	{
		DataBlock data = new DataBlock();
		data.setCount(reader.readInt32());
		// The count comes straight from the stream and alone decides how many elements
		// DataElementReader reads next.
		data.setValues(DataElementReader.readElements(data.getCount(), reader));
		return data;
	}
}

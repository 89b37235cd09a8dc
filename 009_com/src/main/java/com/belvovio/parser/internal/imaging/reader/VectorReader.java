/*
 * Reads a 32-bit element count, then passes that count to VectorElementReader to read the elements
 * that follow in the stream.
 */
package com.belvovio.parser.internal.imaging.reader;

import com.belvovio.parser.internal.imaging.metafile.emf.internal.elements.VectorElementReader;
import com.belvovio.parser.internal.imaging.metafile.emf.internal.io.BinaryStreamReader;
import com.belvovio.parser.internal.imaging.metafile.emf.internal.objects.VectorData;

class VectorReader
{
	public static VectorData readVector(BinaryStreamReader reader)
	{
		VectorData vector = new VectorData();
		vector.setCount(reader.readInt32());
		vector.setElements(VectorElementReader.readElements(vector.getCount(), reader));
		return vector;
	}
}

/*
 * Reads a 32-bit count followed by two points; the first point read is stored as the second, and
 * the next point as the first.
 */
package com.belvovio.parser.internal.imaging.reader;

import com.belvovio.parser.internal.imaging.metafile.emf.internal.io.BinaryStreamReader;
import com.belvovio.parser.internal.imaging.metafile.emf.internal.objects.PairList;

class PairListReader
{
	public static PairList readPairList(BinaryStreamReader reader)
	{
		PairList result = new PairList();
		result.setCount(reader.readInt32());
		result.setSecond(PointFReader.readPoint(reader));
		result.setFirst(PointFReader.readPoint(reader));
		return result;
	}
}

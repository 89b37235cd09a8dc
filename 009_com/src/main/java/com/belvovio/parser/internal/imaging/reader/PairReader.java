/*
 * Reads two consecutive 32-bit integers into a Pair, assigning the first and then the second in
 * stream order.
 */
package com.belvovio.parser.internal.imaging.reader;

import com.belvovio.parser.internal.imaging.metafile.emf.internal.io.BinaryStreamReader;
import com.belvovio.parser.internal.imaging.metafile.emf.internal.objects.Pair;

class PairReader
{
	public static Pair readPair(BinaryStreamReader reader)
	{
		Pair pair = new Pair();
		pair.setFirst(reader.readInt32());
		pair.setSecond(reader.readInt32());
		return pair;
	}
}

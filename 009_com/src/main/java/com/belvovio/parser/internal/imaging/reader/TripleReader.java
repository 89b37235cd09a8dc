/*
 * Reads three consecutive 32-bit integers into a Triple, assigning first, second and third in
 * stream order.
 */
package com.belvovio.parser.internal.imaging.reader;

import com.belvovio.parser.internal.imaging.metafile.emf.internal.io.BinaryStreamReader;
import com.belvovio.parser.internal.imaging.metafile.emf.internal.objects.Triple;

public class TripleReader
{
	public static Triple readTriple(BinaryStreamReader reader)
	{
		Triple triple = new Triple();
		triple.setFirst(reader.readInt32());
		triple.setSecond(reader.readInt32());
		triple.setThird(reader.readInt32());
		return triple;
	}
}

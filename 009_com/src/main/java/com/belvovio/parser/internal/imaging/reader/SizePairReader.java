/*
 * Reads two 32-bit floats into a SizePair, width first and then height, with no type field in
 * front of them.
 */
package com.belvovio.parser.internal.imaging.reader;

import com.belvovio.parser.internal.imaging.metafile.emf.internal.io.BinaryStreamReader;
import com.belvovio.parser.internal.imaging.metafile.emf.internal.objects.SizePair;

public class SizePairReader
{
	public static SizePair readSizePair(BinaryStreamReader reader)
	{
		SizePair pair = new SizePair();
		pair.setWidth(reader.readSingle());
		pair.setHeight(reader.readSingle());
		return pair;
	}
}

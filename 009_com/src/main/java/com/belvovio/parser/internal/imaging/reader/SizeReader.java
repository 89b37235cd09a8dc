/*
 * Reads a 32-bit type followed by width and height as 32-bit floats into a SizeRecord, in that
 * stream order.
 */
package com.belvovio.parser.internal.imaging.reader;

import com.belvovio.parser.internal.imaging.metafile.emf.internal.io.BinaryStreamReader;
import com.belvovio.parser.internal.imaging.metafile.emf.internal.objects.SizeRecord;

class SizeReader
{
	public static SizeRecord readSize(BinaryStreamReader reader)
	{
		SizeRecord size = new SizeRecord();
		size.setType(reader.readInt32());
		size.setWidth(reader.readSingle());
		size.setHeight(reader.readSingle());
		return size;
	}
}

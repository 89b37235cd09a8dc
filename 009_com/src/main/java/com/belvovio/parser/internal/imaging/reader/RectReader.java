/*
 * Reads three consecutive 32-bit integers into a RectRecord, assigning first, second and third in
 * stream order.
 */
package com.belvovio.parser.internal.imaging.reader;

import com.belvovio.parser.internal.imaging.metafile.emf.internal.io.BinaryStreamReader;
import com.belvovio.parser.internal.imaging.metafile.emf.internal.objects.RectRecord;

public class RectReader
{
	public static RectRecord readRect(BinaryStreamReader reader)
	{
		RectRecord rect = new RectRecord();
		rect.setFirst(reader.readInt32());
		rect.setSecond(reader.readInt32());
		rect.setThird(reader.readInt32());
		return rect;
	}
}

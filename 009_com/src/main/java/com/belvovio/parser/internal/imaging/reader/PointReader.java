/*
 * Reads a 32-bit float value followed by a 32-bit integer flag into a PointRecord.
 */
package com.belvovio.parser.internal.imaging.reader;

import com.belvovio.parser.internal.imaging.metafile.emf.internal.io.BinaryStreamReader;
import com.belvovio.parser.internal.imaging.metafile.emf.internal.objects.PointRecord;

public class PointReader
{
	public static PointRecord readPoint(BinaryStreamReader reader)
	{
		PointRecord point = new PointRecord();
		point.setValue(reader.readSingle());
		// Only positive integers mark the point enabled, so zero and negative values both give
		// false.
		point.setEnabled(reader.readInt32() > 0);
		return point;
	}
}

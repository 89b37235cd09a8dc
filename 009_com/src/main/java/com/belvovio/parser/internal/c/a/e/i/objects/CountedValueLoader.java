/*
 * Builds a BorderRecord from the record in slot zero, reads two ints into X and Y, then reads Y
 * points into its color list and stores the record back in slot zero.
 */
package com.belvovio.parser.internal.c.a.e.i.objects;

import com.belvovio.parser.internal.c.a.e.system.SystemArray;
import com.belvovio.parser.internal.core.compat.runtime.system.io.BinaryReader;
import com.belvovio.parser.internal.emfplus.readers.PointArrayReader;
import com.belvovio.parser.internal.emfplus.readers.ShortPointArrayReader;
import com.belvovio.parser.internal.emfplus.records.RecordParser;
import com.belvovio.parser.internal.records.BorderRecord;
import com.belvovio.parser.internal.records.Record;
import com.belvovio.parser.internal.imaging.stream.ByteStream;

public class CountedValueLoader extends RecordParser
{
	@Override
	public boolean parse(Record[] images, ByteStream stream) 
	{
		BorderRecord value = new BorderRecord(images[0]);

		BinaryReader reader = new BinaryReader(stream);
		value.setX(reader.readInt());
		value.setY(reader.readInt());

		// Y is both a stored value and the point count, so it must be read before the points; for
		// example, Y = 3 reads three points. When flag 14 is set, ShortPointArrayReader reads
		// them; otherwise PointArrayReader does.
		if (value.isFlag14())
			value.setColor(SystemArray.wrap(ShortPointArrayReader.readPoints(value.getY(), reader)));
		else
			value.setColor(SystemArray.wrap(PointArrayReader.readPoints(value.getY(), reader)));

		images[0] = value;
		return true;
	}
}

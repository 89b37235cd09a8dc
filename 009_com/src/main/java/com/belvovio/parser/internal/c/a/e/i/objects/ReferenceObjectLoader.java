/*
 * Builds a PointRecord2 from the record in slot zero, reads two ints into X and Y, then reads Y
 * rectangles into its color list and puts the record back in slot zero.
 */
package com.belvovio.parser.internal.c.a.e.i.objects;

import com.belvovio.parser.internal.c.a.e.system.SystemArray;
import com.belvovio.parser.internal.core.compat.runtime.system.io.BinaryReader;
import com.belvovio.parser.internal.emfplus.readers.RectangleArrayReader;
import com.belvovio.parser.internal.emfplus.readers.RectangleRecordReader;
import com.belvovio.parser.internal.emfplus.records.RecordParser;
import com.belvovio.parser.internal.records.PointRecord2;
import com.belvovio.parser.internal.records.Record;
import com.belvovio.parser.internal.imaging.stream.ByteStream;

public class ReferenceObjectLoader extends RecordParser
{
	@Override
	public boolean parse(Record[] images, ByteStream stream) 
	{
		PointRecord2 value = new PointRecord2(images[0]);

		BinaryReader reader = new BinaryReader(stream);
		value.setX(reader.readInt());
		value.setY(reader.readInt());

		// Y doubles as the rectangle count, so it is read first. When flag 14 is set,
		// RectangleArrayReader reads the rectangles; otherwise RectangleRecordReader does. For
		// example, Y = 4 reads four rectangles.
		if (value.isFlag14())
			value.setColor(SystemArray.wrap(RectangleArrayReader.readRectangles(value.getY(), reader)));
		else
			value.setColor(SystemArray.wrap(RectangleRecordReader.readRectangles(value.getY(), reader)));

		images[0] = value;
		return true;
	}
}

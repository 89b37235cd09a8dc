/*
 * Builds a ScaleRecord from the record in slot zero, reads an int index and float width and
 * height, then reads a rectangle and copies its transform into the record.
 */
package com.belvovio.parser.internal.c.a.e.i.objects;

import com.belvovio.parser.internal.core.compat.runtime.system.io.BinaryReader;
import com.belvovio.parser.internal.emfplus.readers.RectangleArrayReader;
import com.belvovio.parser.internal.emfplus.readers.RectangleRecordReader;
import com.belvovio.parser.internal.emfplus.records.RecordParser;
import com.belvovio.parser.internal.records.Record;
import com.belvovio.parser.internal.records.ScaleRecord;
import com.belvovio.parser.internal.imaging.stream.ByteStream;

public class LengthPrefixedObjectLoader extends RecordParser
{
	@Override
	public boolean parse(Record[] images, ByteStream stream) 
	{
		ScaleRecord value = new ScaleRecord(images[0]);

		BinaryReader reader = new BinaryReader(stream);
		value.setIndex(reader.readInt());
		value.setWidth(reader.readFloat());
		value.setHeight(reader.readFloat());

		// Flag 14 chooses the rectangle encoding: if it is set, RectangleArrayReader reads it from
		// shorts; otherwise RectangleRecordReader reads it. The index, width and height must
		// already be read, because the rectangle follows them in the stream.
		if (value.isFlag14())
			value.copyTransformTo(RectangleArrayReader.readRectangleFromShorts(reader).getTransform());
		else
			value.copyTransformTo(RectangleRecordReader.readRectangle(reader).getTransform());

		images[0] = value;
		return true;
	}
}

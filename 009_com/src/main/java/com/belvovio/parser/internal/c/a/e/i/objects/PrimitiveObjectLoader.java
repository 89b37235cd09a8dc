/*
 * Builds a FontStyleRecord from the record in slot zero, reads an int mode, a float weight and an
 * int count, then reads that many points into its font list. One of three point readers is used,
 * chosen by the record's flags.
 */
package com.belvovio.parser.internal.c.a.e.i.objects;

import com.belvovio.parser.internal.c.a.e.system.SystemArray;
import com.belvovio.parser.internal.core.compat.runtime.system.io.BinaryReader;
import com.belvovio.parser.internal.emfplus.readers.IntPointArrayReader;
import com.belvovio.parser.internal.emfplus.readers.PointArrayReader;
import com.belvovio.parser.internal.emfplus.readers.ShortPointArrayReader;
import com.belvovio.parser.internal.emfplus.records.RecordParser;
import com.belvovio.parser.internal.records.FontStyleRecord;
import com.belvovio.parser.internal.records.Record;
import com.belvovio.parser.internal.imaging.stream.ByteStream;

public class PrimitiveObjectLoader extends RecordParser
{
	@Override
	public boolean parse(Record[] images, ByteStream stream) 
	{
		FontStyleRecord value = new FontStyleRecord(images[0]);

		BinaryReader reader = new BinaryReader(stream);
		value.setMode(reader.readInt());
		value.setWeight(reader.readFloat());
		value.setCount(reader.readInt());

		// Strikeout takes priority: when it is set, IntPointArrayReader is used whatever italic
		// says. Otherwise italic selects ShortPointArrayReader, and with neither flag set
		// PointArrayReader is used. For example, a count of 2 reads two points.
		if (value.isStrikeout())
			value.setFont(SystemArray.wrap(IntPointArrayReader.readPoints(value.getCount(), reader)));
		else if (value.isItalic())
			value.setFont(SystemArray.wrap(ShortPointArrayReader.readPoints(value.getCount(), reader)));
		else
			value.setFont(SystemArray.wrap(PointArrayReader.readPoints(value.getCount(), reader)));

		images[0] = value;
		return true;
	}
}

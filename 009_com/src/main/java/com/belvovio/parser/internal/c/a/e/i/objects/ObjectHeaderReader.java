/*
 * Reads one int from the stream into the count of a FrameRecord built from the record in slot
 * zero, then stores the FrameRecord back in slot zero.
 */
package com.belvovio.parser.internal.c.a.e.i.objects;

import com.belvovio.parser.internal.core.compat.runtime.system.io.BinaryReader;
import com.belvovio.parser.internal.emfplus.records.RecordParser;
import com.belvovio.parser.internal.records.FrameRecord;
import com.belvovio.parser.internal.records.Record;
import com.belvovio.parser.internal.imaging.stream.ByteStream;

public class ObjectHeaderReader extends RecordParser
{
	@Override
	public boolean parse(Record[] images, ByteStream stream) 
	{
		FrameRecord value = new FrameRecord(images[0]);

		BinaryReader reader = new BinaryReader(stream);
		value.setCount(reader.readInt());
		images[0] = value;
		return true;
	}
}

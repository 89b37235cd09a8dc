/*
 * Reads two floats from the stream, in order, into the width and height of a MetricsRecord made
 * from the record in slot zero, then places it back in slot zero.
 */
package com.belvovio.parser.internal.c.a.e.i.objects;

import com.belvovio.parser.internal.core.compat.runtime.system.io.BinaryReader;
import com.belvovio.parser.internal.emfplus.records.RecordParser;
import com.belvovio.parser.internal.records.MetricsRecord;
import com.belvovio.parser.internal.records.Record;
import com.belvovio.parser.internal.imaging.stream.ByteStream;

public class NumberPairLoader extends RecordParser
{
	@Override
	public boolean parse(Record[] images, ByteStream stream) 
	{
		MetricsRecord value = new MetricsRecord(images[0]);

		BinaryReader reader = new BinaryReader(stream);
		value.setWidth(reader.readFloat());
		value.setHeight(reader.readFloat());

		images[0] = value;
		return true;
	}
}

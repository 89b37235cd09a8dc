/*
 * Reads one float from the stream as the ratio of a RatioRecord built from the record in slot
 * zero, and stores that record back in slot zero.
 */
package com.belvovio.parser.internal.c.a.e.i.objects;

import com.belvovio.parser.internal.core.compat.runtime.system.io.BinaryReader;
import com.belvovio.parser.internal.emfplus.records.RecordParser;
import com.belvovio.parser.internal.records.RatioRecord;
import com.belvovio.parser.internal.records.Record;
import com.belvovio.parser.internal.imaging.stream.ByteStream;

public class IntegerObjectLoader extends RecordParser
{
	@Override
	public boolean parse(Record[] images, ByteStream stream) 
	{
		RatioRecord value = new RatioRecord(images[0]);

		value.setRatio(new BinaryReader(stream).readFloat());
		images[0] = value;
		return true;
	}
}

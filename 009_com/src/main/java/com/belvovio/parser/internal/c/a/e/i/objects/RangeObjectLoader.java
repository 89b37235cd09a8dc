/*
 * Reads two floats from the stream, first into the minimum value and then into the maximum value
 * of a RangeRecord2 built from the record in slot zero, then returns it there.
 */
package com.belvovio.parser.internal.c.a.e.i.objects;

import com.belvovio.parser.internal.core.compat.runtime.system.io.BinaryReader;
import com.belvovio.parser.internal.emfplus.records.RecordParser;
import com.belvovio.parser.internal.records.RangeRecord2;
import com.belvovio.parser.internal.records.Record;
import com.belvovio.parser.internal.imaging.stream.ByteStream;

public class RangeObjectLoader extends RecordParser
{
	@Override
	public boolean parse(Record[] images, ByteStream stream) 
	{
		RangeRecord2 value = new RangeRecord2(images[0]);
		
		BinaryReader reader = new BinaryReader(stream);
		value.setMinValue(reader.readFloat());
		value.setMaxValue(reader.readFloat());
		images[0] = value;
		return true;
	}
}

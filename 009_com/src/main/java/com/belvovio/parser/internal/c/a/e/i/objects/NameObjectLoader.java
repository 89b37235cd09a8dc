/*
 * Reads a color with ColorReader from the stream, sets it as the outline of an OutlineRecord built
 * from the record in slot zero, and returns that record there.
 */
package com.belvovio.parser.internal.c.a.e.i.objects;

import com.belvovio.parser.internal.core.compat.runtime.system.io.BinaryReader;
import com.belvovio.parser.internal.emfplus.readers.ColorReader;
import com.belvovio.parser.internal.emfplus.records.RecordParser;
import com.belvovio.parser.internal.records.OutlineRecord;
import com.belvovio.parser.internal.records.Record;
import com.belvovio.parser.internal.imaging.stream.ByteStream;

public class NameObjectLoader extends RecordParser
{
	@Override
	public boolean parse(Record[] images, ByteStream stream) 
	{
		OutlineRecord value = new OutlineRecord(images[0]);
		value.setOutline(ColorReader.readColor(new BinaryReader(stream)));
		images[0] = value;
		return true;
	}
}

/*
 * Replaces the record in slot zero with an EmptyRecord built from it, consumes no stream bytes,
 * and always returns true.
 */
package com.belvovio.parser.internal.c.a.e.i.objects;

import com.belvovio.parser.internal.emfplus.records.RecordParser;
import com.belvovio.parser.internal.records.EmptyRecord;
import com.belvovio.parser.internal.records.Record;
import com.belvovio.parser.internal.imaging.stream.ByteStream;

public class HexStringObjectLoader extends RecordParser
{
	@Override
	public boolean parse(Record[] images, ByteStream stream) 
	{
		images[0] = new EmptyRecord(images[0]);
		return true;
	}
}

/*
 * Reads one int from the stream as the identifier of an IdentifierRecord built from the record in
 * slot zero, and stores that record back in slot zero.
 */
package com.belvovio.parser.internal.c.a.e.i.objects;

import com.belvovio.parser.internal.core.compat.runtime.system.io.BinaryReader;
import com.belvovio.parser.internal.emfplus.records.RecordParser;
import com.belvovio.parser.internal.records.IdentifierRecord;
import com.belvovio.parser.internal.records.Record;
import com.belvovio.parser.internal.imaging.stream.ByteStream;

public class RealObjectLoader extends RecordParser
{
	@Override
	public boolean parse(Record[] images, ByteStream stream) 
	{
		IdentifierRecord value = new IdentifierRecord(images[0]);

		value.setIdentifier(new BinaryReader(stream).readInt());
		images[0] = value;
		return true;
	}
}

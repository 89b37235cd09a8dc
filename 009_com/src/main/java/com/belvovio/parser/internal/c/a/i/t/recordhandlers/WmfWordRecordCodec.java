/*
 * Reads and writes a record whose whole body is one unsigned 16-bit index, kept in a
 * WmfObjectSelectC. Reading stores the index and then passes it to the reader's useObjectIndex.
 * Writing emits the index alone; this codec extends RecordCodec and calls no base method.
 */
package com.belvovio.parser.internal.c.a.i.t.recordhandlers;

import com.belvovio.parser.internal.imaging.wmf.objects.WmfObjectSelectC;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfSizedRecord;
import com.belvovio.parser.internal.core.t.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.c.a.i.t.util2.ObjectHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.c.a.i.t.wmfconvert.InputReader;
import com.belvovio.parser.internal.c.a.i.t.wmfconvert.WmfRecordWriter;

public class WmfWordRecordCodec extends RecordCodec
{
	@Override
	public void readRecord(WmfRecord record, InputReader reader, WmfSizedRecord sizedRecord)
	{
		WmfObjectSelectC selectRecord = com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper.CastTo(record,
			WmfObjectSelectC.class);
		// A record that CastTo cannot turn into a WmfObjectSelectC gives null and is rejected with
		// ArgumentException2.
		if (selectRecord == null)
		{
			throw new ArgumentException2(StringHelper.concatAll(new String[]{ObjectHelper.getType(this).getName(),
				" don't read object ", ObjectHelper.getType(record).getName()}));
		}

		selectRecord.setIndex(reader.readUShort());
		// useObjectIndex receives the value already stored on the record, so the reader and the
		// record hold the same index.
		reader.useObjectIndex(selectRecord.getIndex());
	}

	@Override
	public void writeRecord(WmfRecord record, WmfRecordWriter writer)
	{
		WmfObjectSelectC selectRecord = com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper.CastTo(record,
			WmfObjectSelectC.class);
		if (selectRecord == null)
		{
			throw new ArgumentException2(StringHelper.concatAll(new String[]{ObjectHelper.getType(this).getName(),
				" don't write object ", ObjectHelper.getType(record).getName()}));
		}

		// The write side only emits the value and does not call useObjectIndex.
		writer.writeUShort(selectRecord.getIndex());
	}
}

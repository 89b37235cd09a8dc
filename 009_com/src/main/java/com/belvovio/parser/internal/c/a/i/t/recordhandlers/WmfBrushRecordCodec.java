/*
 * Reads and writes a record whose body is a style, a width and then a device-independent bitmap,
 * all stored in a PenRecord. Reading lets the SetIndexHandler base consume its part first. It then
 * takes two unsigned 16-bit values and hands the rest of the record to
 * WmfDibRecordHelper.readBody. Writing emits the same two values and passes the bitmap to
 * WmfDibRecordHelper.writeBody.
 */
package com.belvovio.parser.internal.c.a.i.t.recordhandlers;

import com.belvovio.parser.internal.imaging.wmf.objects.PenRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfBitmapInfo;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfSizedRecord;
import com.belvovio.parser.internal.core.t.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.c.a.i.t.util2.ObjectHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.c.a.i.t.wmfconvert.InputReader;
import com.belvovio.parser.internal.c.a.i.t.wmfconvert.WmfRecordWriter;

public class WmfBrushRecordCodec extends SetIndexHandler
{
	@Override
	public void readRecord(WmfRecord record, InputReader reader, WmfSizedRecord sizedRecord)
	{
		PenRecord penRecord = com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper.CastTo(record,
			PenRecord.class);
		// A record that CastTo cannot turn into a PenRecord gives null and is rejected with
		// ArgumentException2, which names this codec's class and the record's class.
		if (penRecord == null)
		{
			throw new ArgumentException2(StringHelper.concatAll(new String[]{ObjectHelper.getType(this).getName(), " don't read object ",
				ObjectHelper.getType(record).getName()}));
		}

		// The base read runs first, so style and width are read from the position after whatever
		// the base consumes.
		super.readRecord(record, reader, sizedRecord);
		penRecord.setStyle(reader.readUShort());
		penRecord.setWidth(reader.readUShort());
		// A new bitmap object is attached before readBody runs, because readBody fills the object
		// it is given.
		penRecord.setBrush(new WmfBitmapInfo());
		// The width just read is passed as readBody's mode. A width of 0 rounds the leftover
		// leading bytes down to a multiple of 4, a width of 1 rounds them to a multiple of 2, and
		// any other width reads none of them.
		WmfDibRecordHelper.readBody(penRecord.getBrush(), reader, penRecord.getWidth(), sizedRecord.getSize());
	}

	@Override
	public void writeRecord(WmfRecord record, WmfRecordWriter writer)
	{
		PenRecord penRecord = com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper.CastTo(record,
			PenRecord.class);
		if (penRecord == null)
		{
			throw new ArgumentException2(StringHelper.concatAll(new String[]{ObjectHelper.getType(this).getName(),
				" don't write object ", ObjectHelper.getType(record).getName()}));
		}

		writer.writeUShort(penRecord.getStyle());
		writer.writeUShort(penRecord.getWidth());
		WmfDibRecordHelper.writeBody(penRecord.getBrush(), writer);
	}
}

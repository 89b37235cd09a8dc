/*
 * Reads and writes a record whose body is an unsigned 16-bit style, a point-valued width and a
 * 24-bit colour, kept in the info object of a WmfMetaRecord. Reading lets the SetIndexHandler base
 * consume its part first. Writing emits only the three fields, in the same order.
 */
package com.belvovio.parser.internal.c.a.i.t.recordhandlers;

import com.belvovio.parser.internal.imaging.wmf.objects.WmfMetaRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfSizedRecord;
import com.belvovio.parser.internal.core.t.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.c.a.i.t.util2.ObjectHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.c.a.i.t.wmfconvert.InputReader;
import com.belvovio.parser.internal.c.a.i.t.wmfconvert.WmfRecordWriter;

public class WmfPenRecordCodec extends SetIndexHandler
{
	@Override
	public void readRecord(WmfRecord record, InputReader reader, WmfSizedRecord sizedRecord)
	{
		WmfMetaRecord meta = com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper.CastTo(record,
			WmfMetaRecord.class);
		// A record that CastTo cannot turn into a WmfMetaRecord gives null and is rejected with
		// ArgumentException2.
		if (meta == null)
		{
			throw new ArgumentException2(StringHelper.concatAll(new String[]{ObjectHelper.getType(this).getName(), " don't read object ",
				ObjectHelper.getType(record).getName()}));
		}

		// The base call comes before the field reads, so they start after whatever the base
		// consumes.
		super.readRecord(record, reader, sizedRecord);
		meta.getInfo().setStyle(reader.readUShort());
		meta.getInfo().setWidth(reader.readPoint());
		// The colour is read as an unsigned 24-bit value, so three bytes follow the point.
		meta.getInfo().setColor(reader.readUInt24());
	}

	@Override
	public void writeRecord(WmfRecord record, WmfRecordWriter writer)
	{
		WmfMetaRecord meta = com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper.CastTo(record,
			WmfMetaRecord.class);
		if (meta == null)
		{
			throw new ArgumentException2(StringHelper.concatAll(new String[]{ObjectHelper.getType(this).getName(), " don't write object ",
				ObjectHelper.getType(record).getName()}));
		}

		writer.writeUShort(meta.getInfo().getStyle());
		writer.writePoint(meta.getInfo().getWidth());
		writer.writeUInt24(meta.getInfo().getColor());
	}
}

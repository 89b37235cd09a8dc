/*
 * Reads and writes a record made of one int and eight shorts, kept in a FontRecord's height,
 * weight, escapement, orientation, italic, underline, strike-out, char set and output precision
 * fields, followed by a bitmap body in the record's face object. Unlike the SetIndexHandler codecs
 * it extends RecordCodec and calls no base read. The write side emits the fields in read order and
 * then hands the face to WmfDibRecordHelper.writeBody.
 */
package com.belvovio.parser.internal.c.a.i.t.recordhandlers;

import com.belvovio.parser.internal.imaging.wmf.objects.FontRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfSizedRecord;
import com.belvovio.parser.internal.core.t.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.c.a.i.t.util2.ObjectHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.c.a.i.t.wmfconvert.InputReader;
import com.belvovio.parser.internal.c.a.i.t.wmfconvert.WmfRecordWriter;

public class WmfPatBltRecordCodec extends RecordCodec
{
	@Override
	public void readRecord(WmfRecord record, InputReader reader, WmfSizedRecord sizedRecord)
	{
		FontRecord fontRecord = com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper.CastTo(record,
			FontRecord.class);
		// A record that CastTo cannot turn into a FontRecord gives null and is rejected with
		// ArgumentException2, which names both classes.
		if (fontRecord == null)
		{
			throw new ArgumentException2(StringHelper.concatAll(new String[]{ObjectHelper.getType(this).getName(), " don't read object ",
				ObjectHelper.getType(record).getName()}));
		}

		// This field order fixes the byte layout: the nine values, 4 + 8 * 2 = 20 bytes, come
		// before the bitmap body.
		fontRecord.setHeight(reader.readInt());
		fontRecord.setWeight(reader.readShort());
		fontRecord.setEscapement(reader.readShort());
		fontRecord.setOrientation(reader.readShort());
		fontRecord.setItalic(reader.readShort());
		fontRecord.setUnderline(reader.readShort());
		fontRecord.setStrikeOut(reader.readShort());
		fontRecord.setCharSet(reader.readShort());
		fontRecord.setOutPrecision(reader.readShort());
		// readBody fills the face object already held by the record rather than a new one. Mode 0
		// rounds any leftover leading bytes down to a multiple of 4.
		WmfDibRecordHelper.readBody(fontRecord.getFace(), reader, 0, sizedRecord.getSize());
	}

	@Override
	public void writeRecord(WmfRecord record, WmfRecordWriter writer)
	{
		FontRecord fontRecord = com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper.CastTo(record,
			FontRecord.class);
		if (fontRecord == null)
		{
			throw new ArgumentException2(StringHelper.concatAll(new String[]{ObjectHelper.getType(this).getName(), " don't read object ",
				ObjectHelper.getType(record).getName()}));
		}

		// Fields are written in exactly the order they are read, so a record read here is written
		// back with the same layout.
		writer.writeInt(fontRecord.getHeight());
		writer.writeShort(fontRecord.getWeight());
		writer.writeShort(fontRecord.getEscapement());
		writer.writeShort(fontRecord.getOrientation());
		writer.writeShort(fontRecord.getItalic());
		writer.writeShort(fontRecord.getUnderline());
		writer.writeShort(fontRecord.getStrikeOut());
		writer.writeShort(fontRecord.getCharSet());
		writer.writeShort(fontRecord.getOutPrecision());
		WmfDibRecordHelper.writeBody(fontRecord.getFace(), writer);
	}
}

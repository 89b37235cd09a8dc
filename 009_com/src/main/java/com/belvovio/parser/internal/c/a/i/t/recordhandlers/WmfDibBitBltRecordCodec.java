/*
 * Reads and writes a record holding flags, a start point, two shorts and an end point, plus either
 * one extra short or a trailing bitmap, stored in a WmfDibPatternRecord. On read, the layout is
 * decided from the sized record's size and flags before any field is read. On write, the same
 * choice follows from whether a bitmap object is set. The bitmap body is handled by
 * WmfDibRecordHelper.
 */
package com.belvovio.parser.internal.c.a.i.t.recordhandlers;

import com.belvovio.parser.internal.imaging.wmf.objects.TiffRgbFrame;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfDibPatternRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfSizedRecord;
import com.belvovio.parser.internal.core.t.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.c.a.i.t.util2.ObjectHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.c.a.i.t.wmfconvert.InputReader;
import com.belvovio.parser.internal.c.a.i.t.wmfconvert.WmfRecordWriter;

public class WmfDibBitBltRecordCodec extends RecordCodec
{
	@Override
	public void readRecord(WmfRecord record, InputReader reader, WmfSizedRecord sizedRecord)
	{
		WmfDibPatternRecord patternRecord = com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper.CastTo(record,
			WmfDibPatternRecord.class);
		if (patternRecord == null)
		{
			throw new ArgumentException2(StringHelper.concatAll(new String[]{ObjectHelper.getType(this).getName(),
				" don't read object ", ObjectHelper.getType(record).getName()}));
		}

		// The record size is compared with the high byte of the sized record's flags plus 3. For
		// flags 0x0900 the bound is 9 + 3 = 12, so a size of 12 means no bitmap and any other size
		// means one follows.
		boolean bitmapExist = sizedRecord.getSize() != (sizedRecord.getFlags() >> 8) + 3;
		patternRecord.setFlags(reader.readInt());
		patternRecord.setStart(reader.readPointYX());
		// Without a bitmap, an extra short sits between the start point and X; with a bitmap that
		// short is absent.
		if (bitmapExist == false)
		{
			patternRecord.setSize(reader.readShort());
		}

		patternRecord.setX(reader.readShort());
		patternRecord.setY(reader.readShort());
		patternRecord.setEnd(reader.readPointYX());
		if (bitmapExist)
		{
			patternRecord.setBitmap(new TiffRgbFrame());
			// Mode 2 makes readBody read no leading leftover bytes, only the header and the colour
			// bytes, into a new TiffRgbFrame.
			WmfDibRecordHelper.readBody(patternRecord.getBitmap(), reader, 2, sizedRecord.getSize());
		}
	}

	@Override
	public void writeRecord(WmfRecord record, WmfRecordWriter writer)
	{
		WmfDibPatternRecord patternRecord = com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper.CastTo(record,
			WmfDibPatternRecord.class);
		if (patternRecord == null)
		{
			throw new ArgumentException2(StringHelper.concatAll(new String[]{ObjectHelper.getType(this).getName(),
				" don't write object ", ObjectHelper.getType(record).getName()}));
		}

		writer.writeInt(patternRecord.getFlags());
		writer.writePointYX(patternRecord.getStart());
		// The written layout depends on whether a bitmap is set, not on a size. A null bitmap
		// writes the extra short and nothing after End.
		if (patternRecord.getBitmap() == null)
		{
			writer.writeShort((short) patternRecord.getSize());
		}

		writer.writeShort(patternRecord.getX());
		writer.writeShort(patternRecord.getY());
		writer.writePointYX(patternRecord.getEnd());
		if (patternRecord.getBitmap() != null)
		{
			WmfDibRecordHelper.writeBody(patternRecord.getBitmap(), writer);
		}
	}
}

/*
 * Reads and writes a record holding a palette header, 18 reserved bytes and pixel data, stored in
 * a WmfPaletteRecord2. Reading runs the base handler and parses the header through
 * DibHelper.readDib. It then derives the pixel byte count from the header's width, the low byte of
 * its format and its height, and checks that count against what remains of the record before
 * reading the data. Writing emits header, reserved bytes and data in the same order.
 */
package com.belvovio.parser.internal.c.a.i.t.recordhandlers;

import com.belvovio.parser.internal.imaging.wmf.objects.WmfExtTextRecord2;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfPaletteRecord2;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfSizedRecord;
import com.belvovio.parser.internal.core.t.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.c.a.i.t.util2.ObjectHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.c.a.i.t.wmfconvert.InputReader;
import com.belvovio.parser.internal.c.a.i.t.wmfconvert.WmfRecordWriter;

public class WmfDibBitmapCodec extends SetIndexHandler
{
	@Override
	public void readRecord(WmfRecord record, InputReader reader, WmfSizedRecord sizedRecord)
	{
		WmfPaletteRecord2 palette = com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper.CastTo(record,
			WmfPaletteRecord2.class);
		if (palette == null)
		{
			throw new ArgumentException2(StringHelper.concatAll(new String[]{ObjectHelper.getType(this).getName(), " don't read object ",
				ObjectHelper.getType(record).getName()}));
		}

		super.readRecord(record, reader, sizedRecord);
		WmfExtTextRecord2 header = palette.getHeader();
		DibHelper.readDib(header, reader, true);

		// scan line length rounded up to 16 bits, times the line count
		long rowBytes = ((((long) header.getX()
			* (header.getFormat() & 0xFF) + 15)
			>> 4) << 1);
		// The 18 reserved bytes are consumed before checkedLength runs, so the remaining-space
		// check counts only the bytes that can hold pixel data.
		palette.setReserved(reader.readBytes(18));
		// Example: width 10 with 4 in the format's low byte gives 40 bits, and (40 + 15) >> 4 = 3
		// words, or 6 bytes per line; with Y = 5 the data length is 30.
		int COLOUR_COUNT = checkedLength(rowBytes, header.getY(), reader, sizedRecord.getSize());
		palette.setData(reader.readBytes(COLOUR_COUNT));
	}

	/**
	 * The bytes still available are recordStart + size * 2 - position, because size counts 16-bit
	 * words. The product is tested by dividing the available bytes by rows, so large values cannot
	 * overflow; rowBytes 100, rows 3 and available 250 throws, since 100 > 83. Zero rows returns 0
	 * without looking at the available bytes, and negative inputs throw.
	 */
	private static int checkedLength(long rowBytes, long rows, InputReader reader, long size)
	{
		long available = reader.getRecordStart() + size * 2 - reader.getPosition();
		if (rowBytes < 0 || rows < 0 || (rows != 0 && (available < 0 || rowBytes > available / rows)))
		{
			throw new ArgumentException2("wmfBitmap size error!");
		}
		return (int) (rowBytes * rows);
	}

	@Override
	public void writeRecord(WmfRecord record, WmfRecordWriter writer)
	{
		WmfPaletteRecord2 palette = com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper.CastTo(record,
			WmfPaletteRecord2.class);
		if (palette == null)
		{
			throw new ArgumentException2(StringHelper.concatAll(new String[]{ObjectHelper.getType(this).getName(), " don't write object ",
				ObjectHelper.getType(record).getName()}));
		}

		DibHelper.writeDib(palette.getHeader(), writer);
		// A null reserved array, or one whose length is not 18, is replaced by 18 zero bytes, so
		// the data always starts at the same offset after the header.
		if (palette.getReserved() != null && palette.getReserved().length == 18)
		{
			writer.writeBytes(palette.getReserved());
		}
		else
		{
			writer.writeBytes(new byte[18]);
		}
		writer.writeBytes(palette.getData());
	}
}

/*
 * Parses and writes the bitmap body shared by several record codecs: an info header of one of two
 * shapes, an optional block of leading bytes, and the colour bytes. readBody picks the header
 * shape from its first int and derives the colour byte count. It checks that count against the
 * bytes left in the record and treats whatever remains before those bytes as the leading block,
 * whose rounding the mode argument sets. writeBody emits the same three parts in the same order,
 * first building the header through WmfBitmapSerializer when only a stream is present.
 */
package com.belvovio.parser.internal.c.a.i.t.recordhandlers;

import com.belvovio.parser.internal.imaging.wmf.objects.WmfBitmapInfo;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfRecordBase;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfRecordBounds;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfRecordXY;
import com.belvovio.parser.internal.core.t.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.c.a.i.t.wmfbitmap.WmfBitmapSerializer;
import com.belvovio.parser.internal.c.a.i.t.util2.MathHelper;
import com.belvovio.parser.internal.c.a.i.t.wmfconvert.InputReader;
import com.belvovio.parser.internal.c.a.i.t.wmfconvert.WmfRecordWriter;

final class WmfDibRecordHelper
{
	static void readBody(WmfBitmapInfo bitmap, InputReader reader, int mode, long size)
	{
		int COLOUR_COUNT = 0;
		int INFO_SIZE = reader.readInt();
		// An info size of 12 selects the short header with 16-bit Y and X fields. Any other value
		// selects the long header with 32-bit width and height.
		if (INFO_SIZE != 12)
		{
			WmfRecordBounds newWmfRecordBounds = new WmfRecordBounds();
			bitmap.setRecord(newWmfRecordBounds);
			newWmfRecordBounds.setSize(INFO_SIZE);
			newWmfRecordBounds.setWidth(reader.readInt());
			newWmfRecordBounds.setHeight(reader.readInt());
			newWmfRecordBounds.setReserved(reader.readShort());
			newWmfRecordBounds.setType((short) reader.readUShort());
			newWmfRecordBounds.setBottom(reader.readInt());
			newWmfRecordBounds.setExtentX(reader.readInt());
			newWmfRecordBounds.setExtentY(reader.readInt());
			newWmfRecordBounds.setOriginX(reader.readInt());
			newWmfRecordBounds.setLeft(reader.readInt());
			newWmfRecordBounds.setTop(reader.readInt());

			WmfRecordBounds boundsRecord = com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper.CastTo(bitmap.getRecord(), WmfRecordBounds.class);
			// For Bottom values 0, 3 and 11 the byte count is computed from the dimensions. Any
			// other value takes ExtentX as the whole byte count, checked as a single row.
			switch (boundsRecord.getBottom())
			{
				case 0:
				case 3:
				case 11:
					// Each row is width * Reserved * Type bits, rounded up to a multiple of 32 and
					// converted to bytes. For example, width 10, Reserved 1 and Type 24 give 240
					// bits; 271 & ~31 = 256, and >> 3 gives 32 bytes, multiplied by the absolute
					// height.
					COLOUR_COUNT = checkedLength(((((long) boundsRecord.getWidth() * boundsRecord.getReserved() * boundsRecord.getType())
						+ 31) & ~31L)
						>> 3, MathHelper.abs(boundsRecord.getHeight()), reader, size);
					break;
				default:
					final int tmp = boundsRecord.getExtentX();
					COLOUR_COUNT = checkedLength(tmp, 1, reader, size);
					break;
			}
			// The reset comes after the length is computed, so the count uses the Bottom value as
			// read. The Bottom value that writeBody later writes becomes 0 when Type is 24 or
			// more.
			if (newWmfRecordBounds.getType() >= 24 && newWmfRecordBounds.getBottom() == 3)
			{
				boundsRecord.setBottom(0);
			}
		}
		else
		{
			WmfRecordXY newRecord = new WmfRecordXY();
			bitmap.setRecord(newRecord);
			newRecord.setSize(INFO_SIZE);
			newRecord.setY(reader.readShort());
			newRecord.setX(reader.readShort());
			newRecord.setReserved(reader.readShort());
			newRecord.setType((short) reader.readUShort());


			WmfRecordXY record = com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper.CastTo(bitmap.getRecord(), WmfRecordXY.class);
			// Uses the same 32-bit row rounding as the long header, with Y as the row width and
			// the absolute X as the row count.
			COLOUR_COUNT = checkedLength(((((long) record.getY() * record.getReserved() * record.getType())
				+ 31) & ~31L)
				>> 3, MathHelper.abs(record.getX()), reader, size);


		}

		// whatever is left in the record (size is in 16-bit words) besides the bits is read first
		int IMAGE_SIZE = (int) (((reader.getRecordStart() + size * 2) - reader.getPosition() - COLOUR_COUNT));
		// Only a leftover of more than 3 bytes is read; with 3 or fewer the data field is not set.
		// Example: 70 bytes left and COLOUR_COUNT 64 leave 6, which is read as 4 in mode 0, as 6
		// in mode 1 and as 0 in any other mode.
		if (IMAGE_SIZE > 3)
		{
			switch (mode)
			{
				case 0:
					IMAGE_SIZE &= ~3;
					break;
				case 1:
					IMAGE_SIZE &= ~1;
					break;
				default:
					IMAGE_SIZE = 0;
					break;
			}
			bitmap.setData(reader.readBytes(IMAGE_SIZE));
		}
		// The colour bytes are read last, right after the leading block, so their position depends
		// on how many leading bytes the mode let through.
		bitmap.setReserved(reader.readBytes(COLOUR_COUNT));
	}

	/**
	 * The bytes left are recordStart + size * 2 - position, and the product is checked by division
	 * so it cannot overflow. Zero rows returns 0 and negative inputs throw.
	 */
	private static int checkedLength(long rowBytes, long rows, InputReader reader, long size)
	{
		long available = reader.getRecordStart() + size * 2 - reader.getPosition();
		if (rowBytes < 0 || rows < 0 || (rows != 0 && (available < 0 || rowBytes > available / rows)))
		{
			throw new ArgumentException2("wmfDeviceIndependentBitmap size error!");
		}
		return (int) (rowBytes * rows);
	}

	static void writeBody(WmfBitmapInfo bitmap, WmfRecordWriter writer)
	{
		WmfRecordBase record = bitmap.getRecord();
		// When there is no header object but a stream exists, attachBitmapData sets a record on
		// the bitmap, so the record is fetched again after the call.
		if (record == null && bitmap.getStream() != null)
		{
			WmfBitmapSerializer.attachBitmapData(bitmap);
			record = bitmap.getRecord();
		}

		WmfRecordBounds wmfRecordBounds = com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper.CastTo(record,
			WmfRecordBounds.class);
		// A WmfRecordBounds header is written in its long form. A record of neither header type
		// throws ArgumentException2.
		if (wmfRecordBounds != null)
		{
			WmfRecordBounds value = wmfRecordBounds;
			writer.writeInt(value.getSize());
			writer.writeInt(value.getWidth());
			writer.writeInt(value.getHeight());
			writer.writeShort(value.getReserved());
			writer.writeUShort(value.getType());
			writer.writeInt(value.getBottom());
			// The slot that was read into ExtentX is written as the length of the colour bytes, so
			// the declared count matches the bytes that follow.
			writer.writeInt(bitmap.getReserved().length);
			writer.writeInt(value.getExtentY());
			writer.writeInt(value.getOriginX());
			writer.writeInt(value.getLeft());
			writer.writeInt(value.getTop());
		}
		else
		{
			WmfRecordXY recordXY = com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper.CastTo(record, WmfRecordXY.class);
			if (recordXY != null)
			{
				WmfRecordXY value = recordXY;
				writer.writeInt(value.getSize());
				writer.writeShort(value.getY());
				writer.writeShort(value.getX());
				writer.writeShort(value.getReserved());
				writer.writeUShort(value.getType());
			}
			else
			{
				throw new ArgumentException2("wmfDeviceIndependentBitmap header error!");
			}
		}

		// Data and colour bytes follow in the order they were read, and a null array is left out.
		if (bitmap.getData() != null)
		{
			writer.writeBytes(bitmap.getData());
		}

		if (bitmap.getReserved() != null)
		{
			writer.writeBytes(bitmap.getReserved());
		}
	}
}

/*
 * Reads and writes a record holding a bounds header, a rectangle and a list of polygon items, kept
 * in a WmfDataRecord's info object. Reading runs the base handler, reads the header fields, and
 * then reads as many items as the header's height field, each through WmfScanObjectSerializer.
 * Writing derives the item count and the largest point count from the items rather than from the
 * stored fields. After all items are written it seeks back and patches the width slot with the
 * byte length, so the writer's stream must allow its position to be set.
 */
package com.belvovio.parser.internal.c.a.i.t.recordhandlers;

import com.belvovio.parser.internal.graphics.OffsetStream;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfBoundsRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfDataRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfPolyPolygon;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfSizedRecord;
import com.belvovio.parser.internal.core.t.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.c.a.i.t.util2.ObjectHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.c.a.i.t.wmfconvert.InputReader;
import com.belvovio.parser.internal.c.a.i.t.wmfconvert.WmfRecordWriter;

public class WmfPolyPolygonRecordCodec extends SetIndexHandler
{
	@Override
	public void readRecord(WmfRecord record, InputReader reader, WmfSizedRecord sizedRecord)
	{
		WmfDataRecord dataRecord = com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper.CastTo(record,
			WmfDataRecord.class);
		if (dataRecord == null)
		{
			throw new ArgumentException2(StringHelper.concatAll(new String[]{ObjectHelper.getType(this).getName(), " don't read object ",
				ObjectHelper.getType(record).getName()}));
		}

		super.readRecord(record, reader, sizedRecord);
		WmfBoundsRecord bounds = dataRecord.getInfo();
		bounds.setLeft(reader.readShort());
		bounds.setTop(reader.readShort());
		bounds.setFlags(reader.readInt());
		bounds.setWidth(reader.readShort());
		bounds.setHeight(reader.readShort());
		bounds.setExtra(reader.readShort());
		bounds.setMatrix(reader.readRectReversed());
		// The item count comes from Height, which is read as a short. A negative value makes the
		// array allocation throw NegativeArraySizeException, and zero gives an empty array.
		WmfPolyPolygon[] items = new WmfPolyPolygon[bounds.getHeight()];
		bounds.setItems(items);
		for (int index = 0; index < bounds.getHeight(); index++)
		{
			items[index] = new WmfPolyPolygon();
			WmfScanObjectSerializer.readScanObject(items[index], reader);
		}
	}

	@Override
	public void writeRecord(WmfRecord record, WmfRecordWriter writer)
	{
		WmfDataRecord dataRecord = com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper.CastTo(record,
			WmfDataRecord.class);
		if (dataRecord == null)
		{
			throw new ArgumentException2(StringHelper.concatAll(new String[]{ObjectHelper.getType(this).getName(), " don't write object ",
				ObjectHelper.getType(record).getName()}));
		}

		OffsetStream stream = writer.getStream();
		// startPosition is taken before Left, so the patched length covers the whole body from
		// Left through the last item.
		long startPosition = stream.getPosition();
		writer.writeShort(dataRecord.getInfo().getLeft());
		writer.writeShort(dataRecord.getInfo().getTop());
		writer.writeInt(dataRecord.getInfo().getFlags());
		// countPosition marks the slot that holds Width, which is overwritten once the total
		// length is known.
		long countPosition = stream.getPosition();
		writer.writeShort(dataRecord.getInfo().getWidth());
		WmfPolyPolygon[] items = dataRecord.getInfo().getItems();
		// With no items, the count and the largest point count are both written as 0 and no items
		// follow.
		if (items == null)
		{
			writer.writeShort((short) 0);
			writer.writeShort((short) 0);
		}
		else
		{
			// The slots read as Height and Extra receive the item count and the largest
			// points-array length. For example, items with 3, 7 and 5 points write 3 and 7.
			writer.writeShort((short) (items.length));
			int maxPoints = 0;
			for (WmfPolyPolygon item : items)
			{
				maxPoints = Math.max(maxPoints, item.getPoints().length);
			}
			writer.writeShort((short) maxPoints);
		}

		writer.writeRectReversed(dataRecord.getInfo().getMatrix());
		if (items != null)
		{
			for (WmfPolyPolygon item : items)
			{
				WmfScanObjectSerializer.writeScanObject(item, writer);
			}
		}

		// overwrite the value written at countPosition with the written byte length
		long endPosition = stream.getPosition();
		// The length is cast to short, so a body longer than 32767 bytes wraps to a negative
		// value.
		short size = (short) (endPosition - startPosition);
		stream.setPosition(countPosition);
		writer.writeShort(size);
		// Restoring endPosition lets later writes continue after the items instead of after the
		// patched slot.
		stream.setPosition(endPosition);
	}
}

/*
 * Reads a fixed sequence of fields into a BitBltObject: bounds, three points, four edges, a color,
 * a rectangle and two groups of bitmap offset and size fields. It then decodes two bitmaps through
 * ReadDibBitmap, each from its own offset and size group, and stores the object in result[0]. The
 * reads follow the byte layout, so reordering any of them shifts every later field.
 */
package com.belvovio.parser.internal.emf.records2;

import com.belvovio.parser.internal.chart.render.engine.internal.geometry.Bounds;
import com.belvovio.parser.internal.chart.render.engine.internal.geometry.PointL;
import com.belvovio.parser.internal.chart.render.engine.internal.geometry.RectL;
import com.belvovio.parser.internal.io.streams.BaseStream;
import com.belvovio.parser.internal.io.streams.BinaryRecordReader;
import com.belvovio.parser.internal.chart.render.engine.internal.parsers.ReadColorRef;
import com.belvovio.parser.internal.chart.render.engine.internal.readers.ReadBounds;
import com.belvovio.parser.internal.chart.render.engine.internal.readers.ReadDibBitmap;
import com.belvovio.parser.internal.chart.render.engine.internal.readers.ReadPointL;
import com.belvovio.parser.internal.chart.render.engine.internal.readers.ReadRectL;
import com.belvovio.parser.internal.chart.render.engine.internal.records.BaseObject;
import com.belvovio.parser.internal.chart.render.engine.internal.records.BitBltObject;
import com.belvovio.parser.internal.chart.render.engine.internal.structures.ColorRef;

public class ReadBitBltRecord {
	public static boolean read(BaseObject[] result, BaseStream reader) {
		// The record is taken to start 8 bytes before the current position, and both ReadDibBitmap
		// calls receive this value together with the offset fields.
		long offset = reader.getPosition() - 8;

		BinaryRecordReader binaryReader = new BinaryRecordReader(reader);
		BitBltObject obj = new BitBltObject(result[0]);

		obj.setBounds((Bounds) new ReadBounds().read(binaryReader));
		obj.setPoints(new PointL[3]);
		obj.getPoints()[0] = (PointL) new ReadPointL().read(binaryReader);
		obj.getPoints()[1] = (PointL) new ReadPointL().read(binaryReader);
		obj.getPoints()[2] = (PointL) new ReadPointL().read(binaryReader);
		obj.setLeft(binaryReader.readInt32());
		obj.setTop(binaryReader.readInt32());
		obj.setRight(binaryReader.readInt32());
		obj.setBottom(binaryReader.readInt32());
		obj.setColor((ColorRef) new ReadColorRef().readValue(binaryReader));
		obj.setRect((RectL) new ReadRectL().read(binaryReader));
		// Masked to the low 32 bits so that the stored value stays non-negative.
		obj.setValue(binaryReader.readUInt32() & 0xffffffffL);
		obj.setBitmapInfoOffset(binaryReader.readUInt32());
		obj.setBitmapInfoSize(binaryReader.readUInt32());
		obj.setBitsOffset(binaryReader.readUInt32());
		obj.setBitsSize(binaryReader.readUInt32());
		obj.setOriginX(binaryReader.readInt32());
		obj.setOriginY(binaryReader.readInt32());
		obj.setMaskUsage(binaryReader.readUInt32() & 0xffffffffL);
		obj.setMaskBitmapInfoOffset(binaryReader.readUInt32());
		obj.setMaskBitmapInfoSize(binaryReader.readUInt32());
		obj.setMaskBitsOffset(binaryReader.readUInt32());
		obj.setMaskBitsSize(binaryReader.readUInt32());
		// The bitmap reads run only after every fixed field is read, because they take the offset
		// and size values as arguments. The last argument is the low 16 bits of getBitCount(), so
		// 0x10018 becomes 0x18.
		obj.setBitmap(new ReadDibBitmap(offset, obj.getX(), obj.getBitmapInfoOffset(), obj.getBitmapInfoSize(), obj.getBitsOffset(),
				obj.getBitsSize(), (int) (obj.getBitCount() & 0xffffL)).readBitmap(binaryReader));
		// The second bitmap uses the mask group of offsets and sizes and the low 16 bits of
		// getDibBitCount().
		obj.setSourceBitmap(new ReadDibBitmap(offset, obj.getX(), obj.getMaskBitmapInfoOffset(), obj.getMaskBitmapInfoSize(),
				obj.getMaskBitsOffset(), obj.getMaskBitsSize(), (int) (obj.getDibBitCount() & 0xffffL)).readBitmap(binaryReader));
		result[0] = obj;
		return true;
	}
}

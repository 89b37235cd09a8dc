/*
 * Reads bounds, four edges and a 32-bit usage value into a StretchBltObject, then passes the usage
 * value to IntEncoder.tryDecode. If that call succeeds, the method reads the remaining fixed
 * fields, decodes one bitmap through ReadDibBitmap, stores the object in result[0] and returns
 * true. If it fails, the method reports a diagnostic and returns false, leaving result[0]
 * untouched.
 */
package com.belvovio.parser.internal.emf.records2;

import com.belvovio.parser.internal.chart.render.engine.internal.diagnostics.Diagnostics;
import com.belvovio.parser.internal.chart.render.engine.internal.geometry.Bounds;
import com.belvovio.parser.internal.chart.render.engine.internal.geometry.RectL;
import com.belvovio.parser.internal.io.streams.BaseStream;
import com.belvovio.parser.internal.io.streams.BinaryRecordReader;
import com.belvovio.parser.internal.chart.render.engine.internal.parsers.ReadColorRef;
import com.belvovio.parser.internal.chart.render.engine.internal.readers.ReadBounds;
import com.belvovio.parser.internal.chart.render.engine.internal.readers.ReadDibBitmap;
import com.belvovio.parser.internal.chart.render.engine.internal.readers.ReadRectL;
import com.belvovio.parser.internal.chart.render.engine.internal.records.BaseObject;
import com.belvovio.parser.internal.chart.render.engine.internal.records.StretchBltObject;
import com.belvovio.parser.internal.chart.render.engine.internal.structures.ColorRef;
import com.belvovio.parser.internal.chart.render.engine.internal.util.IntEncoder;

public class ReadStretchBltRecord {
	public static boolean read(BaseObject[] result, BaseStream reader) {
		// Set to 8 bytes before the current position and passed to ReadDibBitmap along with the
		// bitmap offset and size fields.
		long offset = reader.getPosition() - 8;
		BinaryRecordReader binaryReader = new BinaryRecordReader(reader);
		StretchBltObject obj = new StretchBltObject(result[0]);

		obj.setBounds((Bounds) new ReadBounds().read(binaryReader));
		obj.setLeft(binaryReader.readInt32());
		obj.setTop(binaryReader.readInt32());
		obj.setRight(binaryReader.readInt32());
		obj.setBottom(binaryReader.readInt32());

		long usage = binaryReader.readUInt32();
		// A one-element holder whose content is stored as the object's value after a successful
		// decode.
		long[] rop = { 0L };

		// the remaining fields are only read for a valid raster operation
		if (IntEncoder.tryDecode(rop, usage)) {
			obj.setValue(rop[0]);
			obj.setOriginX(binaryReader.readInt32());
			obj.setOriginY(binaryReader.readInt32());
			obj.setColor((ColorRef) new ReadColorRef().readValue(binaryReader));
			obj.setRect((RectL) new ReadRectL().read(binaryReader));
			obj.setUsage(binaryReader.readUInt32() & 0xffffffffL);
			obj.setBitmapInfoOffset(binaryReader.readUInt32());
			obj.setBitmapInfoSize(binaryReader.readUInt32());
			obj.setBitsOffset(binaryReader.readUInt32());
			obj.setBitsSize(binaryReader.readUInt32());
			obj.setFlagX(binaryReader.readInt32());
			obj.setFlagY(binaryReader.readInt32());
			// The last argument is the low 16 bits of getUsage(), so 0x20001 becomes 1.
			obj.setBitmap(new ReadDibBitmap(offset, obj.getX(), obj.getBitmapInfoOffset(), obj.getBitmapInfoSize(),
					obj.getBitsOffset(), obj.getBitsSize(), (int) (obj.getUsage() & 0xffffL)).readBitmap(binaryReader));
			result[0] = obj;
			return true;
		}

		// This method reads nothing past the usage value on this path, so the stream is left just
		// after it.
		Diagnostics.report("Invalid RasterOperation value for EmfStretchBlt");
		return false;
	}
}

/*
 * Reads an object record and decodes its body with a reader chosen by the record's upper byte.
 * When flag 15 is set, the object arrives in pieces over several calls. The pieces are gathered in
 * a MemoryObjectStream held in the stream's table under the lower byte. Decoding waits until that
 * buffer holds the full size. The decoded object is set on the record and registered in the
 * stream's object map, and the record is returned in slot zero.
 */
package com.belvovio.parser.internal.c.a.e.i.objects;

import com.belvovio.parser.internal.conversion.IntFormatter;
import com.belvovio.parser.internal.conversion.InternalStrings;
import com.belvovio.parser.internal.conversion.ObjectHelper;
import com.belvovio.parser.internal.vendor.graphics.metafile.impl.model.PdfObject;
import com.belvovio.parser.internal.vendor.graphics.metafile.impl.exceptions.ObjectFormatException;
import com.belvovio.parser.internal.vendor.graphics.metafile.impl.diagnostics.ObjectAssert;
import com.belvovio.parser.internal.vendor.graphics.metafile.impl.common.NumericConverter;
import com.belvovio.parser.internal.core.compat.runtime.system.io.BinaryReader;
import com.belvovio.parser.internal.emfplus.readers.BitmapRecordReader;
import com.belvovio.parser.internal.emfplus.readers.BrushReader;
import com.belvovio.parser.internal.emfplus.readers.ContainerRecordReader;
import com.belvovio.parser.internal.emfplus.readers.EntryReader;
import com.belvovio.parser.internal.emfplus.readers.ImageReader2;
import com.belvovio.parser.internal.emfplus.readers.ObjectBodyReader;
import com.belvovio.parser.internal.emfplus.readers.PathRecordReader;
import com.belvovio.parser.internal.emfplus.readers.PathRecordReader2;
import com.belvovio.parser.internal.emfplus.readers.RecordReader;
import com.belvovio.parser.internal.emfplus.records.RecordParser;
import com.belvovio.parser.internal.records.ColorRecord;
import com.belvovio.parser.internal.records.Record;
import com.belvovio.parser.internal.imaging.stream.ByteStream;
import com.belvovio.parser.internal.system.io.MemoryObjectStream;

public class IndirectObjectLoader extends RecordParser
{
	@Override
	public boolean parse(Record[] images, ByteStream stream) 
	{
		ColorRecord value = new ColorRecord(images[0]);

		BinaryReader reader = new BinaryReader(stream);
		int dataLength = 0;
		int full = 0;
		int partialLength = 0;
		// An object split over several records is collected part by part until it is complete
		if (value.isFlag15())
		{
			// In the split case, the record's length field is moved into index first, and the
			// total object size is then read from the stream into length.
			value.setIndex(value.getLength());
			// The four-byte total-size int counts inside the record length, so this piece carries
			// index minus 4 bytes; for example, an index of 100 leaves 96 payload bytes.
			partialLength = value.getIndex() - 4;
			value.setLength(reader.readInt());
			full = value.getLength();

			// Rejects a negative piece size, a piece longer than the bytes left in the stream, or
			// a negative total, before any buffer is allocated.
			if (partialLength < 0 || partialLength > stream.getLength() - stream.getPosition() || full < 0)
				throw new ObjectFormatException("The object size is out of stream bounds.");

			// The key is the lower byte masked with 0xff, so it always lies in 0..255 even for a
			// negative byte; the first piece for a key creates its buffer.
			if (!value.getStream().getTable().containsKey(value.getLowerByte() & 0xff))
				value.getStream().getTable().set_Item(value.getLowerByte() & 0xff, new MemoryObjectStream());

			ByteStream memoryStream = (ByteStream) value
					.getStream().getTable().get_Item(value.getLowerByte() & 0xff);
			byte[] buffer = new byte[partialLength];

			reader.readBytesInto(buffer, 0, buffer.length);
			memoryStream.write(buffer, 0, buffer.length);

			// While the buffered length is below the total, the record goes back without a decoded
			// object and the buffer stays in the table for the next piece.
			if (memoryStream.getLength() < full)
			{
				images[0] = value;
				return true;
			}

			// Dropping the entry once complete lets a later object with the same lower byte start
			// a new buffer.
			value.getStream().getTable().removeItemByKey(value.getLowerByte() & 0xff);

			dataLength = full;
			// The writes left the buffer at its end, so it is rewound to zero and a new reader
			// decodes the assembled bytes from it instead of from the outer stream.
			memoryStream.seek(0L, 0);
			reader = new BinaryReader(memoryStream);
		}
		else
		{
			// A single-record object uses its own length as both the data length and the total
			// size.
			partialLength = value.getLength();
			dataLength = full = partialLength;
		}

		// The position is saved before decoding so that the bytes consumed by the chosen reader
		// can be measured afterwards.
		long readedBytes = stream.getPosition();

		PdfObject brush = null;
		// The upper byte picks the reader: values 1 to 9 each map to one reader; zero and every
		// other value throw ObjectFormatException. Some readers are also given the total size or
		// the data length.
		switch (value.getUpperByte())
		{
			case 0x00:
				throw new ObjectFormatException("The object is not a valid object.");
			case 0x01:
				brush = new BrushReader(full).readBrush(reader);
				break;
			case 0x02:
				brush = new ContainerRecordReader(full).readContainer(reader);
				break;
			case 0x03:
				brush = PathRecordReader2.readPath(reader);
				break;
			case 0x04:
				brush = EntryReader.readEntry(reader);
				break;
			case 0x05:
				brush = new ImageReader2(null, dataLength, full).readImage(reader);
				break;
			case 0x06:
				brush = PathRecordReader.readPathRecord(reader);
				break;
			case 0x07:
				brush = RecordReader.readRecord(reader);
				break;
			case 0x08:
				brush = BitmapRecordReader.readBitmapRecord(reader);
				break;
			case 0x09:
				brush = ObjectBodyReader.readObjectBody(reader);
				break;
			default:
				throw new ObjectFormatException(
						InternalStrings.join(new String[]{"Unknown object type: ", IntFormatter.toText(value.getUpperByte())}));
		}

		value.setBrush(brush);

		// The consumed count is the distance the outer stream moved since the saved position.
		int parsedBytes = (int) (stream.getPosition() - readedBytes);

		// A reader that moved past the data length makes the object invalid and throws.
		if (parsedBytes > dataLength)
			throw new ObjectFormatException("Stream position is out of object bounds.");

		ObjectAssert.assertTrue(dataLength - parsedBytes > 4,
				InternalStrings.join(new String[]{ObjectHelper.typeOf(this).getName(), " Unparsed data remains in the stream. PartialSize = ", IntFormatter.toText(dataLength), ", ReadedBytes = ",
						IntFormatter.toText(parsedBytes)}));

		// The decoded object is stored in the stream's object map under a key made by converting
		// the lower byte with NumericConverter and argument 6.
		value.getStream().getObjects().set_Item(NumericConverter.convert(Byte.valueOf(value.getLowerByte()), 6), brush);

		images[0] = value;
		return true;
	}
}

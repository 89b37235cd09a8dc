/*
 * Reads a record whose payload starts with a GUID and a byte count, copies that many bytes, and
 * decodes them with a reader chosen by the GUID's position in a fixed table. Decoding runs on a
 * separate reader over an in-memory copy of the bytes. Because of that, the outer stream advances
 * by the count alone, whatever the chosen reader consumes. The decoded result becomes the record's
 * style, and the record goes back in slot zero.
 */
package com.belvovio.parser.internal.c.a.e.i.objects;

import com.belvovio.parser.internal.c.a.e.i.du.guid.Guid;
import com.belvovio.parser.internal.vendor.graphics.metafile.impl.model.GuidObject;
import com.belvovio.parser.internal.vendor.graphics.metafile.impl.exceptions.ObjectFormatException;
import com.belvovio.parser.internal.conversion.InternalStrings;
import com.belvovio.parser.internal.vendor.graphics.metafile.impl.common.NameList;
import com.belvovio.parser.internal.core.compat.runtime.system.io.BinaryReader;
import com.belvovio.parser.internal.emfplus.readers.ColorQuadReader;
import com.belvovio.parser.internal.emfplus.readers.FontRecordReader;
import com.belvovio.parser.internal.emfplus.readers.HeaderRecordReader;
import com.belvovio.parser.internal.emfplus.readers.LimitsReader;
import com.belvovio.parser.internal.emfplus.readers.Matrix5Reader;
import com.belvovio.parser.internal.emfplus.readers.PairReader;
import com.belvovio.parser.internal.emfplus.readers.PaletteRecordReader;
import com.belvovio.parser.internal.emfplus.readers.PointRecordReader;
import com.belvovio.parser.internal.emfplus.readers.RgbRecordReader;
import com.belvovio.parser.internal.emfplus.readers.ShapeRecordReader;
import com.belvovio.parser.internal.emfplus.readers.Vec3RecordReader;
import com.belvovio.parser.internal.emfplus.records.RecordParser;
import com.belvovio.parser.internal.records.Record;
import com.belvovio.parser.internal.records.TextRecord;
import com.belvovio.parser.internal.imaging.stream.ByteStream;
import com.belvovio.parser.internal.system.io.MemoryObjectStream;

// Reads a GUID naming the object kind, followed by the object's data
public class ObjectGuidLoader extends RecordParser
{
	/**
	 * A GUID's index in this list is the switch case that selects its reader, so reordering or
	 * inserting entries needs the cases moved to match.
	 */
	private static final NameList guidTable = new NameList(
			"{633C80A4-1843-482B-9EF2-BE2834C5FDD4}",
			"{D3A1DBE1-8EC4-4C17-9F4C-EA97AD1C343D}",
			"{537E597D-251E-48DA-9664-29CA496B70F8}",
			"{DD6A0022-58E4-4A67-9D9B-D48EB881A53D}",
			"{A7CE72A9-0F7F-40D7-B3CC-D0C02D5C3212}",
			"{718F2615-7933-40E3-A511-5F68FE14DD74}",
			"{8B2DD6C3-EB07-4D87-A5F0-7108E26A9C5F}",
			"{99C354EC-2A31-4F3A-8C34-17A803B33A25}",
			"{74D29D05-69A4-4266-9549-3CC52836B632}",
			"{63CBF3EE-C526-402C-8F71-62C540BF5142}",
			"{1077AF00-2848-4441-9489-44AD4C2D7A2C}"
			);

	@Override
	public boolean parse(Record[] images, ByteStream stream) 
	{
		TextRecord value = new TextRecord(images[0]);

		BinaryReader reader = new BinaryReader(stream);
		// The GUID is built from an int, two shorts and a long read in that order, which is
		// sixteen bytes in total.
		value.setName(new Guid(reader.readInt(), reader.readShort(), reader.readShort(), reader.readLong()));
		value.setCount(reader.readInt());
		// The count is checked against the bytes left before allocating; for example, with 40
		// bytes left, a count of 41 or a negative count throws.
		if (value.getCount() < 0 || value.getCount() > stream.getLength() - stream.getPosition())
			throw new ObjectFormatException("The object size is out of stream bounds.");
		value.setData(reader.readBytes(value.getCount()));

		GuidObject style = null;
		// The inner reader works on a MemoryObjectStream over the copied bytes, not on the outer
		// stream.
		BinaryReader binaryReader = new BinaryReader(new MemoryObjectStream(value.getData()));
		try
		{
			// Matching compares the GUID's string form with the table text; any index outside 0 to
			// 10 falls to the default case and throws.
			switch (guidTable.indexOf(value.getName().toString()))
			{
				case 0:
					style = HeaderRecordReader.readHeader(binaryReader);
					break;
				case 1:
					style = PointRecordReader.readPointRecord(binaryReader);
					break;
				case 2:
					style = Vec3RecordReader.readVec3Record(binaryReader);
					break;
				case 3:
					style = RgbRecordReader.readRgbRecord(binaryReader);
					break;
				case 4:
					style = ColorQuadReader.readColorQuad(binaryReader);
					break;
				case 5:
					style = Matrix5Reader.readMatrix5(binaryReader);
					break;
				case 6:
					style = ShapeRecordReader.readShapeRecord(binaryReader);
					break;
				case 7:
					style = FontRecordReader.readFontRecord(binaryReader);
					break;
				case 8:
					style = PaletteRecordReader.readPalette(binaryReader);
					break;
				case 9:
					style = LimitsReader.readLimits(binaryReader);
					break;
				case 10:
					style = PairReader.readPair(binaryReader);
					break;
				default:
					throw new ObjectFormatException(InternalStrings.concatObjects(new Object[]{"Unknown ObjectGuid: ", value.getName()}));
			}
		}
		finally
		{
			// The finally block disposes the inner reader whether decoding returns or throws,
			// including on the unknown-GUID exception.
			if (binaryReader != null)
				binaryReader.dispose();
		}

		// Control only gets here when a case returned normally, since every other path throws.
		value.setStyle(style);
		images[0] = value;
		return true;
	}
}

/*
 * Reads a bitmap data block, either from a header read off the stream here or by continuing one
 * the caller already holds. It then dispatches on the block's type to a pixel reader or an image
 * source loader. When the header is read here, its 20 bytes are subtracted from both the size and
 * the bound that were passed in. After the body, the stream must have advanced by exactly the
 * remaining size, or the record is rejected.
 */
package com.belvovio.parser.internal.emf.plus.parse;

import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.engine.imaging.metafile.enums.BitmapDataType;
import com.belvovio.parser.internal.core.engine.imaging.metafile.exceptions.InvalidDataException;
import com.belvovio.parser.internal.core.engine.imaging.metafile.objects.BitmapDataInfo;
import com.belvovio.parser.internal.core.engine.imaging.metafile.objects.BitmapDataSource;
import com.belvovio.parser.internal.core.engine.imaging.metafile.objects.BitmapSource;
import com.belvovio.parser.internal.core.engine.imaging.metafile.objects.PixelData;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.runtime.EnumHelper;

class BitmapRecordReader
{
	// ATTRIBUTES
	private final BitmapDataInfo header;
	private final int size;
	private final int bounds;

	// CONSTRUCTORS
	public BitmapRecordReader(BitmapDataInfo header, int size, int bounds)
	{
		this.header = header;
		this.size = size;
		this.bounds = bounds;
	}

	// METHODS
	public final BitmapDataInfo readBitmapRecord(BinaryReader reader)
	{
		BitmapDataInfo info;
		BitmapDataSource source;

		int readedSize, remainingSize;
		// With no header, five 32-bit fields (0x14 = 20 bytes) are read here and taken off both
		// budgets; for example, a size of 120 leaves 100 bytes for the body.
		if (header == null)
		{
			info = new BitmapDataInfo();
			info.setType(reader.readInt32());
			info.setWidth(reader.readInt32());
			info.setPixelFormat(reader.readInt32());
			info.setHeight(reader.readInt32());
			info.setStride(reader.readInt32());
			source = null;
			remainingSize = size - 0x14;
			readedSize = bounds - 0x14;
		}
		else
		{
			// With a header, its existing data object is passed on so that the type-specific
			// reader can continue it.
			info = header;
			source = header.getData();
			remainingSize = size;
			readedSize = bounds;
		}

		// Marks where the body starts so that the consumed length can be checked afterwards.
		long start = reader.getStream().getPosition();

		// Created differently based on type
		switch (info.getType())
		{
			case 0x00:
			{
				// The remaining size becomes PixelReader's offset and the bound becomes its
				// palette size; source must be null or a PixelData here, or the cast throws.
				PixelReader pixelReader = new PixelReader(info, (PixelData)source, remainingSize, readedSize);
				source = pixelReader.readPixels(reader);
				break;
			}
			case 0x01:
			{
				ImageSourceLoader loader = new ImageSourceLoader((BitmapSource)source, remainingSize, readedSize);
				source = loader.loadSource(reader);
				break;
			}
			default:
			{
				throw new InvalidDataException(StringHelper.concatAll(new String[]{"Unknown bitmap data type: ", EnumHelper.getName(BitmapDataType.class, info.getType())}));
			}
		}

		// Any mismatch, short or long, throws; for example, a start of 40 with 100 bytes remaining
		// requires position 140.
		if (start + remainingSize != reader.getStream().getPosition())
		{
			throw new InvalidDataException("Readed more bytes than the object size.");
		}

		info.setData(source);
		return info;
	}
}

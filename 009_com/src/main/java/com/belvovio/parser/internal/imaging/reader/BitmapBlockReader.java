/*
 * Reads a bitmap block by either decoding a fresh 20-byte header of five 32-bit integers or
 * continuing with a header passed in from an earlier read. It then hands the payload to a reader
 * chosen by the header's type: type 0 goes to ScanlineReader and type 1 to EndChunkReader. Each
 * reader receives any content already attached to the header, plus the adjusted start and end
 * counts. After the sub-reader returns, the stream position is checked, and only then is the
 * content attached to the header and returned.
 */
package com.belvovio.parser.internal.imaging.reader;

import com.belvovio.parser.internal.imaging.metafile.emf.internal.enums.BitmapDataType;
import com.belvovio.parser.internal.imaging.metafile.emf.internal.exceptions.ImageReadException;
import com.belvovio.parser.internal.imaging.metafile.emf.internal.io.BinaryStreamReader;
import com.belvovio.parser.internal.imaging.metafile.emf.internal.objects.BitmapContent;
import com.belvovio.parser.internal.imaging.metafile.emf.internal.objects.BitmapInfo;
import com.belvovio.parser.internal.imaging.metafile.emf.internal.objects.BitmapPixelData;
import com.belvovio.parser.internal.imaging.metafile.emf.internal.objects.EndChunk;
import com.belvovio.parser.internal.imaging.metafile.emf.internal.runtime.EnumUtil;
import com.belvovio.parser.internal.imaging.metafile.emf.internal.runtime.StringUtil;

class BitmapBlockReader
{
	/**
	 * Header from an earlier read whose content is continued; null means the header fields must
	 * first be read from the stream.
	 */
	private final BitmapInfo header;
	private final int start;
	private final int end;

	public BitmapBlockReader(BitmapInfo header, int start, int end)
	{
		this.header = header;
		this.start = start;
		this.end = end;
	}

	public final BitmapInfo read(BinaryStreamReader reader)
	{
		BitmapInfo image;
		BitmapContent existing;
		int dataStart;
		int dataEnd;

		if (header == null)
		{
			image = new BitmapInfo();
			image.setWidth(reader.readInt32());
			image.setHeight(reader.readInt32());
			image.setStride(reader.readInt32());
			image.setPixelFormat(reader.readInt32());
			image.setType(reader.readInt32());

			existing = null;

			// The five int32 fields just read take 20 bytes, so both counts drop by 20 to cover
			// only the payload after them; for example, start 120 becomes 100.
			dataStart = start - 20;
			dataEnd = end - 20;
		}
		else
		{
			image = header;
			existing = header.getContent();

			// A passed-in header was already consumed earlier, so the counts apply to the payload
			// unchanged.
			dataStart = start;
			dataEnd = end;
		}

		// Stream position before the payload, kept for the position check after the sub-reader
		// returns.
		long startFilePos = reader.getBaseStream().getPosition();
		BitmapContent data;
		switch (image.getType())
		{
			case 0: // Scanlines
				// existing is cast to the type the sub-reader expects; on the fresh-header path it
				// is null, so the sub-reader builds new content.
				data = new ScanlineReader(image, (BitmapPixelData)existing, dataStart, dataEnd).read(reader);
				break;

			case 1:
				data = new EndChunkReader((EndChunk)existing, dataStart, dataEnd).read(reader);
				break;

			default: // Unknown
				// Any type other than 0 or 1 throws; EnumUtil.getName supplies the type's name for
				// the message.
				throw new ImageReadException(StringUtil.concat(new String[] { "Unknown bitmap data type: ", EnumUtil.getName(BitmapDataType.class, image.getType()) }));
		}

		// Check that the bytes were read properly
		if (startFilePos + dataStart != reader.getBaseStream().getPosition())
		{
			// Thrown unless the stream now sits exactly dataStart bytes past startFilePos; for
			// example, a start position of 40 with dataStart 100 must end at 140.
			throw new ImageReadException("Readed more bytes than the object size.");
		}

		image.setContent(data);
		return image;
	}
}

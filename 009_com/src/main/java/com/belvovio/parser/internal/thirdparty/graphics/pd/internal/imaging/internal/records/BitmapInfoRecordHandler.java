/*
 * Reads and writes the metafile header record: a fixed block with two rectangles, signature,
 * version, counts, description location, palette count and two sizes, then up to two extension
 * blocks and a description string. read hands off to tryReadRecord, which uses the record size and
 * the description offset to decide how many extension blocks are present. It wraps the base
 * HeaderRecord in HeaderExtension1Record and then HeaderExtension2Record to match. tryReadRecord_
 * walks the same layout by seeking instead of reading, and rejects headers whose signature or
 * version differ from fixed constants. write emits the fields in the order tryReadRecord consumes
 * them.
 */
package com.belvovio.parser.internal.thirdparty.graphics.pd.internal.imaging.internal.records;

import com.belvovio.parser.internal.thirdparty.graphics.pd.internal.imaging.internal.codec.DecodeContext;
import com.belvovio.parser.internal.thirdparty.graphics.pd.internal.imaging.internal.codec.EncodeContext;
import com.belvovio.parser.internal.thirdparty.graphics.pd.internal.imaging.internal.diagnostics.Check;
import com.belvovio.parser.internal.thirdparty.graphics.pd.internal.imaging.internal.handlers.RecordHandler;
import com.belvovio.parser.internal.thirdparty.graphics.pd.internal.imaging.internal.io.DataReader;
import com.belvovio.parser.internal.thirdparty.graphics.pd.internal.imaging.internal.io.DataWriter;
import com.belvovio.parser.internal.thirdparty.graphics.pd.internal.imaging.internal.lang.Strings;
import com.belvovio.parser.internal.thirdparty.graphics.pd.internal.imaging.internal.text.Encodings;
import com.belvovio.parser.internal.thirdparty.graphics.pd.internal.imaging.internal.util.ImageHelper;
import com.belvovio.parser.internal.c.a.pd.internal.errors.RecordSizeException;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.RectangleBase;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.Size;
import com.belvovio.parser.internal.thirdparty.graphics.pd.internal.metafile.HeaderExtension1Record;
import com.belvovio.parser.internal.thirdparty.graphics.pd.internal.metafile.HeaderExtension2Record;
import com.belvovio.parser.internal.thirdparty.graphics.pd.internal.metafile.HeaderRecord;
import com.belvovio.parser.internal.thirdparty.graphics.pd.internal.metafile.MetafileRecord;
import com.belvovio.parser.internal.thirdparty.graphics.pd.internal.metafileobjects.HeaderExtension1;
import com.belvovio.parser.internal.thirdparty.graphics.pd.internal.metafileobjects.HeaderExtension2;
import com.belvovio.parser.internal.thirdparty.graphics.pd.internal.metafileobjects.MetafileHeader;
import com.belvovio.parser.internal.thirdparty.graphics.pd.internal.streams.ByteReader;

public class BitmapInfoRecordHandler extends RecordHandler
{
	@Override
	public boolean read(MetafileRecord[] records, DataReader dataReader, DecodeContext context)
	{
		// records[0] arrives holding the generic record the caller already read. On success that
		// slot is replaced by the typed header. On failure it is left as it was, and false tells
		// the caller parsing failed.
		HeaderRecord result = tryReadRecord(records[0], dataReader);
        if (result != null)
        {
            records[0] = result;
            return true;
        }		
		return false;
	}

	/**
	 * Expects the stream just past the record's 8-byte prefix. Returns null, consuming nothing,
	 * for records under 88 bytes. On any RuntimeException it traces the message and returns null,
	 * with the stream wherever reading stopped.
	 */
	public static HeaderRecord tryReadRecord(MetafileRecord record, DataReader dataReader)
	{
		try
		{
			// 88 is the 8-byte prefix plus the 80 bytes of fixed fields read below: 32 for the two
			// rectangles, 16 for four ints, 4 for two shorts, 12 for three ints and 16 for two
			// sizes. A shorter record cannot hold the base header.
			if (record.getSize() < 88)
			{
				return null;
			}

			int actualSize = record.getSize();
			// Record start: the description offset and the record size are both counted from here,
			// 8 bytes before the current position.
			long startPosition = dataReader.getBaseStream().getPosition() - 8;
			HeaderRecord recordStub = new HeaderRecord(record);
			MetafileHeader bitmapInfo = new MetafileHeader();

			RectangleBase dayBounds = new RectangleBase();
			dayBounds.setLeft(dataReader.readInt32());
			dayBounds.setTop(dataReader.readInt32());
			dayBounds.setRight(dataReader.readInt32());
			dayBounds.setBottom(dataReader.readInt32());

			RectangleBase fullBounds = new RectangleBase();
			fullBounds.setLeft(dataReader.readInt32());
			fullBounds.setTop(dataReader.readInt32());
			fullBounds.setRight(dataReader.readInt32());
			fullBounds.setBottom(dataReader.readInt32());

			bitmapInfo.setBounds(dayBounds);
			bitmapInfo.setFrame(fullBounds);
			bitmapInfo.setSignature(dataReader.readInt32());
			bitmapInfo.setVersion(dataReader.readInt32());
			bitmapInfo.setByteCount(dataReader.readInt32());
			bitmapInfo.setRecordCount(dataReader.readInt32());
			bitmapInfo.setHandleCount(dataReader.readInt16());
			bitmapInfo.setReserved(dataReader.readInt16());
			bitmapInfo.setDescriptionLength(dataReader.readInt32());
			bitmapInfo.setDescriptionOffset(dataReader.readInt32());
			bitmapInfo.setPaletteEntryCount(dataReader.readInt32());

			// Java evaluates constructor arguments left to right, so the first int read is the
			// width and the second the height; the same holds for the millimetre size.
			bitmapInfo.setDeviceSize(new Size(dataReader.readInt32(), dataReader.readInt32()));
			bitmapInfo.setMillimeterSize(new Size(dataReader.readInt32(), dataReader.readInt32()));

			// The description offset is used only if it lies at or past the fixed block and the
			// description, at two bytes per character, fits in the record. In that case the
			// offset, not the record size, bounds the extension blocks. Example: size 128, offset
			// 108, length 10 gives 108 + 20 = 128 <= 128, so actualSize becomes 108 and both
			// extensions are read. An offset of 60 fails the test and actualSize stays 128.
			if ((bitmapInfo.getDescriptionOffset() >= 88) && (bitmapInfo.getDescriptionOffset() + bitmapInfo.getDescriptionLength() * 2 <= record.getSize()))
			{
				actualSize = bitmapInfo.getDescriptionOffset();
			}

			// 100 is 88 plus 12 bytes for the first extension's three ints, and 108 adds 8 bytes
			// for the second extension's two ints. A record bounded at 96 keeps only the base
			// header.
			if (actualSize >= 100)
			{
				// Each extension record is built from the one before it, so the values read for
				// the first extension go into the second extension record as well.
				recordStub = new HeaderExtension1Record(recordStub);
				ImageHelper.tryCast(recordStub, HeaderExtension1Record.class).getExtension1().setPixelFormatSize(dataReader.readInt32());
				ImageHelper.tryCast(recordStub, HeaderExtension1Record.class).getExtension1().setPixelFormatOffset(dataReader.readInt32());
				ImageHelper.tryCast(recordStub, HeaderExtension1Record.class).getExtension1().setOpenGl(dataReader.readInt32());

				if (actualSize >= 108)
				{
					recordStub = new HeaderExtension2Record((HeaderExtension1Record)recordStub);
					ImageHelper.tryCast(recordStub, HeaderExtension2Record.class).getExtension2().setMicrometersX(dataReader.readInt32());
					ImageHelper.tryCast(recordStub, HeaderExtension2Record.class).getExtension2().setMicrometersY(dataReader.readInt32());
				}

				// The description is read only when at least the first extension is present. The
				// seek is absolute, to record start plus offset, so it can move forward or back
				// from the current position.
				if (bitmapInfo.getDescriptionLength() > 0)
				{
					dataReader.getBaseStream().seek(startPosition + bitmapInfo.getDescriptionOffset(), 0);
					byte[] bitsArray = dataReader.readBytes(2 * bitmapInfo.getDescriptionLength());
					recordStub.setDescription(Encodings.getUnicode().getString(bitsArray));
				}
			}

			// Bytes of the record not yet consumed. Example: a 96-byte record with only the base
			// header leaves the stream at start + 88, so 8 bytes are skipped by a relative seek
			// and the stream ends at the next record. A negative value means reading ran past the
			// declared size.
			int leftSize = (int)(startPosition + record.getSize() - dataReader.getBaseStream().getPosition());
			if (leftSize > 0)
			{
				dataReader.getBaseStream().seek(leftSize, 1);
			}
			else if (leftSize < 0)
			{
				throw new RecordSizeException("Readed more bytes than the record size.");
			}

			recordStub.setHeader(bitmapInfo);
			return recordStub;
		}
		catch(RuntimeException e)

		{
			Check.trace(Strings.concat(ImageHelper.typeOf(HeaderRecord.class).getName(), " Exception: ", e.getMessage()));
			return null;
		}
	}

	/**
	 * Checks rather than loads the header: it seeks past most fields and keeps only the signature,
	 * the description length and the description offset. It returns null for records under 88
	 * bytes, a signature or version mismatch, an overshoot of the record size, or a
	 * RuntimeException. The description text is not decoded. A positive remainder is not skipped,
	 * so on success the stream stays where the walk ended.
	 */
	public static HeaderRecord tryReadRecord_(MetafileRecord record, DataReader dataReader)
	{
		try
		{
			if (record.getSize() < 88)
			{
				return null;
			}

			int actualSize = record.getSize();
			ByteReader reader = dataReader.getBaseStream();
			long startPosition = reader.getPosition() - 8;
			HeaderRecord recordStub = new HeaderRecord(record);
			MetafileHeader bitmapInfo = new MetafileHeader();

			reader.seek(32, 1); // skip bounds and frame

			bitmapInfo.setSignature(dataReader.readInt32());
			// Signature and version are compared with fixed constants. A mismatch returns null
			// without a trace, and the version is not stored.
			if (bitmapInfo.getSignature() != 1179469088)
			{
				return null;
			}

			if (dataReader.readInt32() != 65536)
			{
				return null;
			}

			reader.seek(12, 1); // skip byte count, record count, handle count and reserved
			bitmapInfo.setDescriptionLength(dataReader.readInt32());
			bitmapInfo.setDescriptionOffset(dataReader.readInt32());

			reader.seek(20, 1); // skip palette entry count, device size and millimeter size

			// Same offset test as in tryReadRecord; only the resulting size decides which
			// extension blocks are stepped over.
			if ((bitmapInfo.getDescriptionOffset() >= 88) && (bitmapInfo.getDescriptionOffset() + bitmapInfo.getDescriptionLength() * 2 <= record.getSize()))
			{
				actualSize = bitmapInfo.getDescriptionOffset();
			}

			if (actualSize >= 100)
			{
				reader.seek(12, 1); // skip pixel format size, pixel format offset and OpenGL flag

				if (actualSize >= 108)
				{
					reader.seek(8, 1); // skip micrometer size
				}

				if (bitmapInfo.getDescriptionLength() > 0)
				{
					// An absolute seek to the description, then a relative seek past its 2 bytes
					// per character, leaves the position at the description's end for the size
					// check below.
					reader.seek(startPosition + bitmapInfo.getDescriptionOffset(), 0);
					reader.seek(2L * bitmapInfo.getDescriptionLength(), 1);
				}
			}

			// Here an overshoot returns null instead of throwing.
			int leftSize = (int)(startPosition + record.getSize() - reader.getPosition());
			if (leftSize < 0)
			{
				return null;
			}

			recordStub.setHeader(bitmapInfo);
			return recordStub;
		}
		catch(RuntimeException e)
		{
			Check.trace(Strings.concat(ImageHelper.typeOf(BitmapInfoRecordHandler.class).getName(), ".TryRead throw exception: ", e.getMessage()));
			return null;
		}
	}
	
	/**
	 * Writes the header body only, not the 8-byte prefix, in the order tryReadRecord reads it. The
	 * extension fields follow only when tryCast finds an extension record. The description bytes
	 * are written straight after the last extension block, not at the description offset, and only
	 * when the first extension is present.
	 */
	@Override
	public void write(MetafileRecord record, DataWriter dataWriter, EncodeContext context)
	{
		HeaderRecord recordStub = ImageHelper.tryCast(record, HeaderRecord.class);
		MetafileHeader bitmapInfo = recordStub.getHeader();

		RectangleBase dayBounds = bitmapInfo.getBounds();
		dataWriter.writeInt32(dayBounds.getLeft());
		dataWriter.writeInt32(dayBounds.getTop());
		dataWriter.writeInt32(dayBounds.getRight());
		dataWriter.writeInt32(dayBounds.getBottom());

		RectangleBase fullBounds = bitmapInfo.getFrame();
		dataWriter.writeInt32(fullBounds.getLeft());
		dataWriter.writeInt32(fullBounds.getTop());
		dataWriter.writeInt32(fullBounds.getRight());
		dataWriter.writeInt32(fullBounds.getBottom());

		dataWriter.writeInt32(bitmapInfo.getSignature());
		dataWriter.writeInt32(bitmapInfo.getVersion());
		dataWriter.writeInt32(bitmapInfo.getByteCount());
		dataWriter.writeInt32(bitmapInfo.getRecordCount());

		dataWriter.writeInt16(bitmapInfo.getHandleCount());
		dataWriter.writeInt16(bitmapInfo.getReserved());

		dataWriter.writeInt32(bitmapInfo.getDescriptionLength());
		dataWriter.writeInt32(bitmapInfo.getDescriptionOffset());
		dataWriter.writeInt32(bitmapInfo.getPaletteEntryCount());

		dataWriter.writeInt32(bitmapInfo.getDeviceSize().getWidth());
		dataWriter.writeInt32(bitmapInfo.getDeviceSize().getHeight());

		dataWriter.writeInt32(bitmapInfo.getMillimeterSize().getWidth());
		dataWriter.writeInt32(bitmapInfo.getMillimeterSize().getHeight());
		
		HeaderExtension1Record fileRecord = ImageHelper.tryCast(recordStub, HeaderExtension1Record.class);
		if (fileRecord != null)
		{
			HeaderExtension1 fileAdditionalBitmapInfo = fileRecord.getExtension1();
			dataWriter.writeInt32(fileAdditionalBitmapInfo.getPixelFormatSize());
			dataWriter.writeInt32(fileAdditionalBitmapInfo.getPixelFormatOffset());
			dataWriter.writeInt32(fileAdditionalBitmapInfo.getOpenGl());

			HeaderExtension2Record recordFileBitmapInfo = ImageHelper.tryCast(fileRecord, HeaderExtension2Record.class);
			if (recordFileBitmapInfo != null)
			{
				HeaderExtension2 fileBitmapInfo = recordFileBitmapInfo.getExtension2();
				dataWriter.writeInt32(fileBitmapInfo.getMicrometersX());
				dataWriter.writeInt32(fileBitmapInfo.getMicrometersY());
			}

			if (bitmapInfo.getDescriptionLength() > 0)
			{
				// Uses the same Unicode encoding as the reader. The bytes written come from the
				// stored string, not from getDescriptionLength.
				dataWriter.writeBytes(Encodings.getUnicode().getBytes(recordStub.getDescription()));
			}
		}
	}
}

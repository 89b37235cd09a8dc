/*
 * Validates a TIFF-style EXIF header (a two-byte byte-order marker followed by the version 42)
 * from a byte array or a stream, and wraps the data in a DataSource that carries the byte order.
 * readExif then walks that source. It reads IFD0 through readIfdAt, follows the next-IFD pointer
 * to IFD1 to pull out an embedded JPEG thumbnail, and resolves the Exif and GPS pointer tags
 * through readSubIfds and findSubIfd. Offsets given to readExif and the IFD helpers count from the
 * start of the DataSource, which begins at the byte-order marker.
 */
package com.aspose.email.internal.exifreading;

import com.aspose.email.internal.b.ArrayComparer;
import com.aspose.email.internal.datasources.DataSource;
import com.aspose.email.internal.datasources.DataSourceFactory;
import com.aspose.email.internal.exceptions.ImageFormatException;
import com.aspose.email.internal.exceptions.ImageLoadException;
import com.aspose.email.internal.exif.ExifData;
import com.aspose.email.internal.imaging.BigEndianBitConverter;
import com.aspose.email.internal.imaging.DecodeOptions;
import com.aspose.email.internal.imaging.Image;
import com.aspose.email.internal.imaging.JpegImage;
import com.aspose.email.internal.imaging.StreamContainer;
import com.aspose.email.internal.text.Encoding;
import com.aspose.email.internal.textio.StreamTextReader;
import com.aspose.email.internal.tiff.TiffDataType;
import com.aspose.email.internal.tifftypes.TiffLongType;
import com.aspose.email.internal.tifftypes.TiffShortType;
import com.aspose.email.internal.types.TypeHelper;
import com.aspose.email.internal.xmp.XmpPacketWrapper;
import com.aspose.email.internal.xmpreaders.XmpPacketParser;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.Struct;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.MemoryStream;

public class ExifReader
{
	/**
	 * The static block below adds ten tag values and sorts them; no other code shown here changes
	 * the list.
	 */
	protected static final List<Integer> knownTags = new List<Integer>();

	/**
	 * Returns null only when fewer than four bytes remain after offset. An unknown byte-order
	 * marker or a version other than 42 throws ImageFormatException, because parseByteOrder is
	 * called with throwException set.
	 */
	public static DataSource parseExif(byte[] bytes, int offset)
	{
		DataSource exif = null;

		//The byte order is in the first 2 bytes.
		//The version info is next 2 bytes.
		//There needs to be at least four bytes to decode the EXIF data.
		if (bytes.length - offset >= 4)
		{
			//Get byte order.
			short shortByteOrder = (short) (BitConverter.toInt16(bytes, offset) & 0xffff);
			// Steps past the marker so the version is read from offset+2; the step is undone
			// before the source is created.
			offset += 2;

			int[] m_ByteOrder = {0};
			// With throwException true, an unknown marker throws here, so successfullyParsed is
			// true whenever execution continues.
			boolean successfullyParsed = parseByteOrder(shortByteOrder, true, m_ByteOrder);
			int byteOrder = m_ByteOrder[0];

			if (successfullyParsed == true)
			{
				// 19789 ("MM") marks big-endian data
				short version = byteOrder == 19789
						? BigEndianBitConverter.toInt16(bytes, offset)
						: BitConverter.toInt16(bytes, offset);

				//Check the version info.
				if (version != 42)
				{
					throw new ImageFormatException(
							"The EXIF header is unknown. Probably it is not a EXIF data format.");
				}
				else
				{
					//Now that the EXIF header is validated, read the EXIF data set.
					offset -= 2;
					// offset points back at the marker, so the source starts at the header and its
					// own offsets line up, such as the IFD0 pointer at byte 4. The length covers
					// everything from the marker to the end of the array.
					exif = DataSourceFactory.createFromBytes(bytes, offset, (bytes.length - offset), byteOrder);
				}
			}
		}
		return exif;

	}

	/**
	 * Maps the raw marker to one of the two accepted values and writes it into byteOrder[0], which
	 * acts as an out-parameter. Any other value stores 0, then either throws ImageFormatException
	 * or returns false, depending on throwException.
	 */
	public static boolean parseByteOrder(short shortByteOrder, boolean throwException, int byteOrder[])
	{
		if (shortByteOrder == 18761)
		{
			byteOrder[0] = 18761;
		}
		else if (shortByteOrder == 19789)
		{
			byteOrder[0] = 19789;
		}
		else
		{
			byteOrder[0] = 0;
			if (throwException)
			{
				throw new ImageFormatException(
						"The tiff header byte order is unknown. Probably it is not a tiff file format.");
			}
			else //not TIFF stream or stream is invalid
			{
				return false;
			}
		}
		return true;
	}

	/**
	 * Stream counterpart of parseExif that reads the header from position 0 of the container. With
	 * throwException false, an unknown byte order or a version other than 42 makes it return null
	 * instead of throwing.
	 */
	public static DataSource parseExifStream(StreamContainer data, boolean throwException)
	{
		DataSource exif = null;

		//the first 2 bytes is the byte order.
		//The ver info is next 2 bytes.
		//We need atleast the first 4 bytes in order to create the tiff data source.
		byte[] tempByte = new byte[4];

		// The seek and the read happen under the container's sync root so that no other holder of
		// the lock can move the position between them.
		synchronized (data.getSyncRoot())
		{
			data.seek(0L, 0);
			data.read(tempByte, 0, 4);
		}

		//Get byte order.
		short shortByteOrder = (short) (BitConverter.toInt16(tempByte, 0) & 0xffff);
		int[] m_ByteOrder = {0};
		boolean successfullyParsed = parseByteOrder(shortByteOrder, throwException, m_ByteOrder);
		int byteOrder = m_ByteOrder[0];

		if (successfullyParsed)
		{
			// 19789 marks big-endian data, so the version is decoded in that order; for the other
			// marker the default converter is used.
			short version = byteOrder == 19789
					? BigEndianBitConverter.toInt16(tempByte, 2)
					: BitConverter.toInt16(tempByte, 2);

			boolean ok = (version == 42);
			if (!ok)
			{
				if (throwException)
					throw new ImageFormatException("The tiff header is unknown. Probably it is not a tiff file format.");
			}
			else //got correct TIFF

			//If everything is good, then create the TiffSource.
			if (ok)
			{
				synchronized (data.getSyncRoot())
				{
					// Rewinds so the data source starts at the byte-order marker rather than after
					// the four header bytes just read.
					data.seek(0L, 0);
					exif = DataSourceFactory.createFromStream(data, byteOrder);
				}
			}
		}

		return exif;
	}

	/**
	 * Uses null decode options, so any ImageLoadException raised while reading an entry
	 * propagates. copy() gives a new IfdEntries that shares the same entries array.
	 */
	public static TiffDataType[] readIfd(DataSource data, long offset)
	{
		return readIfdAt(data, (DecodeOptions) null, offset).copy().entries;
	}

	public static ExifData readExif(DataSource data)
	{
		// IFD0's offset is stored right after the two-byte marker and the two-byte version.
		final long ifd0Offset = 4L;
		long offset = data.readUInt32(ifd0Offset) & 0x0ffffffffL;
		if (offset > 0)
		{
			//Read the ifd his values.
			TiffDataType[] firstIfd = readIfd(data, offset);
			// Each IFD is a 2-byte entry count, then 12 bytes per entry, then a 4-byte pointer to
			// the next IFD. For example, IFD0 at 8 with 10 entries puts that pointer at 8 + 2 +
			// 120 = 130.
			long nextOffset = offset + (firstIfd.length * 12 + 2);
			//Check if we have an second IFD (IFD1).
			JpegImage jpegThumbnail = null;
			// Zero ends the IFD chain, and then no thumbnail is looked for.
			int secondIfdOffset = (int) data.readUInt32(nextOffset);
			if (secondIfdOffset != 0)
			{
				TiffDataType[] entries = readIfd(data, secondIfdOffset);
				//Possibly have we found an IFD (thumbnail).

				boolean nextIsJPEG = false;
				long jpegThumbnailOffset = 0L;
				long jpegThumbnailLength = 0L;
				// Compression value 6 marks JPEG data. The casts assume compression is stored as
				// SHORT and the offset and length tags as LONG, and each takes the first value.
				for (int i = 0; i < entries.length; i++)
				{
					// Compression tag with JPEG compression
					if ((entries[i].getTagId() & 0xffff) == 259 && (
							((TiffShortType) entries[i]).getValues()[0] & 0xffff) == 6)
					{
						nextIsJPEG = true;
					}
					if ((entries[i].getTagId() & 0xffff) == 513)
					{
						//This is thumbnail's offset
						jpegThumbnailOffset = ((TiffLongType) entries[i]).getValues()[0] & 0x0ffffffffL;
					}
					if ((entries[i].getTagId() & 0xffff) == 514)
					{
						//This is thumbnail's length
						jpegThumbnailLength = ((TiffLongType) entries[i]).getValues()[0] & 0x0ffffffffL;
					}
				}

				// The thumbnail is loaded only when it is JPEG-compressed and lies wholly inside
				// the source. For a 100-byte source, offset 90 with length 10 passes and length 11
				// fails. The length is compared against a subtraction, so offset and length are
				// never added together and cannot overflow.
				if (nextIsJPEG && jpegThumbnailOffset > 0 && jpegThumbnailLength > 0
						&& jpegThumbnailOffset <= data.getLength()
						&& jpegThumbnailLength <= data.getLength() - jpegThumbnailOffset)
				{
					byte[] thumbnailBytes = data.readBytes(jpegThumbnailOffset, jpegThumbnailLength);
					jpegThumbnail = (JpegImage) Image
							.load(new MemoryStream(thumbnailBytes));
				}
			}

			// Passing IFD0's own offset lets findSubIfd recognise a pointer back to IFD0 and reuse
			// firstIfd instead of reading it again.
			ExifReader.ExifSubIfds subIfds = readSubIfds(firstIfd, data, offset, null);
			if (subIfds.hasEntries())
			{
				//If there are links to sub entries, then add them to the list.
				List<TiffDataType> allEntries = new List<TiffDataType>();
				allEntries.addRange(Array.toGenericList(firstIfd));
				// readSubIfds sets main entries only to the array it was given, so this reference
				// check keeps IFD0's entries from being added twice.
				if (subIfds.getMainEntries() != null && subIfds.getMainEntries() != firstIfd)
				{
					allEntries.addRange(Array.toGenericList(subIfds.getMainEntries()));
				}
				ExifData exif = new ExifData();
				exif.setEntries(
						allEntries.toArray(new TiffDataType[0]));
				// The Exif or GPS array stays null when its pointer tag is absent or unusable.
				exif.setExifEntries(subIfds.getExifEntries());
				exif.setGpsEntries(subIfds.getGpsEntries());
				exif.setThumbnail(jpegThumbnail);
				return exif;
			}
			else
			{
				//We have only the main entries
				if (firstIfd.length > 0)
				{
					ExifData exif = new ExifData();
					exif.setEntries(firstIfd);
					exif.setThumbnail(jpegThumbnail);
					return exif;
				}
			}
		}
		// Reached when the IFD0 pointer is zero, or when IFD0 has no entries and no sub-IFD was
		// found; any thumbnail already loaded is dropped.
		return null;
	}

	static
	{
		knownTags.addItem(5);
		knownTags.addItem(3);
		knownTags.addItem(2);
		knownTags.addItem(4);
		knownTags.addItem(7);
		knownTags.addItem(1);
		knownTags.addItem(32946);
		knownTags.addItem(8);
		knownTags.addItem(6);
		knownTags.addItem(32773);

		// After sorting, the list holds 1 through 8 followed by 32773 and 32946.
		knownTags.sort();
	}

	/**
	 * Looks up a pointer tag, comparing ids on their low 16 bits, and returns the IFD it points
	 * to. Returns null when the tag is missing, its value is not usable as an offset, or the
	 * offset lies past the end of the source.
	 */
	private static TiffDataType[] findSubIfd
			(
					TiffDataType[] entries, DataSource data,
					long offset, int id, DecodeOptions option)
	{
		TiffDataType[] subIfd = null;

		// Scans backwards and stops at the first match, so for a repeated tag only its last
		// occurrence is considered, even if that one is unusable.
		for (int i = entries.length - 1; i >= 0; i--)
		{
			if ((entries[i].getTagId() & 0xffff) == (id & 0xffff))
			{
				TiffDataType entry = entries[i];
				// The offset is taken from single-valued or LONG entries only
				if ((entry.getCount() & 0xffffffffL) == 1 || ArrayComparer.getType(entry)
						== TypeHelper.typeOf(TiffLongType.class))
				{
					// Only the first value is used as the offset, masked to an unsigned 32-bit
					// number.
					long subIfdOffset = TypeHelper.cast(entries[i].getValue(),
							long[].class)[0] & 0xffffffffL;
					if (subIfdOffset <= data.getLength())
					{
						// A pointer back to the IFD being searched returns that same array, which
						// callers detect by reference instead of reading the IFD again.
						if (subIfdOffset == offset)
						{
							subIfd = entries;
						}
						else
						{
							subIfd = readIfdAt(data, option, subIfdOffset).entries;
						}
					}
				}
				break;
			}
		}
		return subIfd;
	}

	/**
	 * Returns the XMP packet parsed from the last entry whose tag id equals 0x2bc, or null when
	 * there is none or its value is not an array. Here the tag id is compared without masking it
	 * to 16 bits.
	 */
	protected static XmpPacketWrapper readXmpMetadata(
			TiffDataType[] list)
	{
		int xmpTagId = 0x2bc; //XMPTagID

		TiffDataType retVal = null;

		for (TiffDataType ife : list)
		{
			if (ife.getTagId() == xmpTagId)
			{
				retVal = ife;
			}
		}

		XmpPacketWrapper metadata = null;
		if (retVal != null && retVal.getValue() != null &&
				TypeHelper.is(retVal.getValue(), Array.class))
		{
			MemoryStream ms = new MemoryStream(
					TypeHelper.cast
							(retVal.getValue(), byte[].class));
			try
			{
				// The entry's data length bounds how much UTF-8 text is read from its bytes.
				String xmpText = new StreamTextReader(Encoding
						.getUTF8()).readString(ms, (int) retVal.getDataLength());
				metadata = new XmpPacketParser(xmpText).parse();
			}
			finally
			{
				// The memory stream is disposed even when reading or parsing throws.
				if (ms != null) ms.dispose();
			}
		}
		return metadata;
	}

	/**
	 * Resolves the Exif pointer first, then the GPS pointer. A pointer that leads back to the
	 * given IFD is recorded as main entries, so both tags can end up setting that one field.
	 */
	protected static ExifReader.ExifSubIfds readSubIfds(
			TiffDataType[] ifds,
			DataSource data, long offset, DecodeOptions options)
	{
		ExifReader.ExifSubIfds rval = new ExifReader.ExifSubIfds();
		// Exif IFD pointer tag
		TiffDataType[] tempIfds = findSubIfd
				(ifds, data, offset, 34665, options);
		if (tempIfds != null)
		{
			if (tempIfds == ifds)
			{
				rval.setMainEntries(tempIfds);
			}
			else
			{
				rval.setExifEntries(tempIfds);
			}
		}
		// GPS IFD pointer tag
		tempIfds = findSubIfd(ifds, data, offset, 34853,
				options);
		if (tempIfds != null)
		{
			if (tempIfds == ifds)
			{
				rval.setMainEntries(tempIfds);
			}
			else
			{
				rval.setGpsEntries(tempIfds);
			}
		}
		return rval;
	}

	/**
	 * Reads the 16-bit entry count at offset, then each 12-byte entry from offset+2. On an
	 * ImageLoadException the result is cut to the entries read so far if options has a non-zero
	 * error option; otherwise the exception is rethrown. count keeps the declared number even
	 * after a cut: declaring 5 and failing on the fourth entry gives 3 entries and a count of 5.
	 */
	protected static ExifReader.IfdEntries readIfdAt(DataSource ds,
			DecodeOptions options, long offset)
	{
		long entries = ds.readUInt16(offset) & 0xffff;
		long ofs = offset + 2;

		TiffDataType[] ifds = new TiffDataType[(int)(entries & 0xffffffffL)];

		for (int i = 0; i < (entries & 0xffffffffL); i++)
		{
			try
			{
				ifds[i] = TiffDataType.readEntry(ds, ofs);
				// The offset advances only after a successful read, so at a failure i equals the
				// number of complete entries.
				ofs += 12; // size of an IFD entry
			}
			catch (ImageLoadException ex)
			{
				if (options != null && options.getErrorOption() != 0)
				{
					// Keep the entries read so far.
					TiffDataType[] newEntries = new TiffDataType[i];
					System.arraycopy(ifds, 0, newEntries, 0, i);
					ifds = newEntries;
					break;
				}
				else
				{
					throw ex;
				}
			}
		}

		ExifReader.IfdEntries rval = new ExifReader.IfdEntries();
		rval.count = entries & 0xffffffffL;
		rval.entries = ifds;
		return rval;
	}

	/**
	 * Stores the value of the first JPEGTables entry in jpegTables[0], which acts as an
	 * out-parameter; the slot is left untouched when no such entry exists.
	 */
	protected static void extractJpegTables(TiffDataType[] entries, byte[][] jpegTables)
	{
		for (TiffDataType entry : entries)
		{
			// JPEGTables tag
			if ((entry.getTagId() & 0xffff) == 347)
			{
				jpegTables[0] = TypeHelper.cast(
						entry.getValue(), byte[].class);
				break;
			}
		}
	}

	/**
	 * Holds what readSubIfds found. Each field stays null until its pointer resolves, and
	 * hasEntries is true once any field is set.
	 */
	protected static class ExifSubIfds
	{
		private TiffDataType[] mainEntries;

		public final TiffDataType[] getMainEntries()
		{
			return mainEntries;
		}

		public final void setMainEntries(TiffDataType[] value)
		{
			mainEntries = value;
		}

		private TiffDataType[] exifEntries;

		public final TiffDataType[] getExifEntries()
		{
			return exifEntries;
		}

		public final void setExifEntries(TiffDataType[] value)
		{
			exifEntries = value;
		}

		private TiffDataType[] gpsEntries;

		public final TiffDataType[] getGpsEntries()
		{
			return gpsEntries;
		}

		public final void setGpsEntries(TiffDataType[] value)
		{
			gpsEntries = value;
		}

		public final boolean hasEntries()
		{
			return getMainEntries() != null || getExifEntries() != null || getGpsEntries() != null;
		}

	}

	/**
	 * Result of readIfdAt: the entries actually read and the count declared in the IFD, which
	 * differ when reading was cut short.
	 */
	protected static class IfdEntries extends Struct
		{
			public TiffDataType[] entries;
			public long count;

			public IfdEntries()
			{ }

			/**
			 * Copies by reference, so both instances share one entries array.
			 */
			public void copyTo(ExifReader.IfdEntries value)
			{
				if (value == null)
					value = new ExifReader.IfdEntries();

				value.entries = this.entries;
				value.count = this.count;
			}

			public ExifReader.IfdEntries copy()
			{
				ExifReader.IfdEntries rval = new ExifReader.IfdEntries();
				copyTo(rval);
				return rval;
			}

			@Override
			public Object clone()
			{
				return copy();
			}

			/**
			 * Two instances are equal when ArrayComparer finds the entry arrays equal and the
			 * declared counts match.
			 */
			private boolean equalsContent(IfdEntries other)
			{
				return ArrayComparer.areEqual(other.entries, this.entries) &&
					other.count == this.count;
			}

			@Override
			public boolean equals(Object obj)
			{
				if (ArrayComparer.referenceEquals(null, obj))
				{
					return false;
				}

				if (ArrayComparer.referenceEquals(this, obj))
				{
					return true;
				}

				if (!(obj instanceof IfdEntries))
				{
					return false;
				}

				return equalsContent((IfdEntries)obj);
			}

			@Override
			public Object Clone()
			{
				return this.copy();
			}

			@Override
			public void CloneTo(Object value)
			{
				this.copyTo((ExifReader.IfdEntries)value);
			}

		}

}

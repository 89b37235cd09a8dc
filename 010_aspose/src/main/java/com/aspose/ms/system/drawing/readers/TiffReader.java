package com.aspose.ms.system.drawing.readers;

import com.aspose.ms.palette.BigEndianConverter;
import com.aspose.ms.palette.Frame;
import com.aspose.ms.palette.ProgressAdapter;
import com.aspose.ms.palette.RasterImage;
import com.aspose.ms.palette.SubStream;
import com.aspose.ms.palette.TransparencySpec;
import com.aspose.ms.pbdb106a0.pf4dd765c.metadata.PropertyStore;
import com.aspose.ms.pbdb106a0.pf4dd765c.metadata.TiffTagCache;
import com.aspose.ms.pbdb106a0.pf4dd765c.converters.TiffFrame;
import com.aspose.ms.pbdb106a0.pf4dd765c.converters.TiffImage;
import com.aspose.ms.pbdb106a0.pf4dd765c.converters.TiffImageSource;
import com.aspose.ms.pbdb106a0.pf4dd765c.converters.TiffTagValue;
import com.aspose.ms.lang.common.io.converters.binary.ArrayBinaryStream;
import com.aspose.ms.lang.common.io.converters.binary.BinaryStream;
import com.aspose.ms.system.drawing.io.tiff.common.BinaryStreamFactory;
import com.aspose.ms.pbdb106a0.pf4dd765c.p7cce53cf.pa2137a2a.tagvalues.UnsignedIntArrayTagValue;
import com.aspose.ms.pbdb106a0.pf4dd765c.p7cce53cf.pa2137a2a.tagvalues.UnsignedShortArray;
import com.aspose.ms.core.imaging.codecs.tiff.ccitt.decoders.DictionaryStripDecoder;
import com.aspose.ms.system.drawing.io.tiff.tiff.CompressionType;
import com.aspose.ms.pbdb106a0.pf4dd765c.tiperrors.TiffTagCollection;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;
import com.aspose.slides.p6a2feef8.convert.ByteConverter;
import com.aspose.slides.p6a2feef8.convert.EnumBase;
import com.aspose.slides.p6a2feef8.convert.NotOverriddenException;
import com.aspose.slides.p6a2feef8.convert.NumberComparer;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.SeekableStream;
import java.util.HashSet;

public class TiffReader implements ProgressAdapter
{
	/**
	 Knows TIFF compressions we can read.
	 */
	private static final List<Integer> knownCompressions = new List<Integer>();

	/**
	 Initializes the TIFF compressions.
	 */
	static
	{
		knownCompressions.addItem(5);
		knownCompressions.addItem(3);
		knownCompressions.addItem(2);
		knownCompressions.addItem(4);
		knownCompressions.addItem(7);
		knownCompressions.addItem(1);
		// Must stay sorted, because readDirectories looks codes up with binarySearch, which needs
		// ascending order.
		knownCompressions.sort();
	}

	/**
	 Checks the byte order of TIFF file.
	
	 @param byteOrder The byte order of the file.
	 @param throwException Determines should be exception thrown on error.
	 @param byteOrderType The type of byte order: constant-zero, BigEndian, LittleEndian.
	
	 @return <code>true</code> if file has correct byte order; otherwise, <code>false</code>.
	 */
	public static boolean checkByteOrder(short byteOrder, boolean throwException, int[] byteOrderType)
	{
		// byteOrderType is a one-element out parameter; it is set to 0 for an unknown mark before
		// any exception is thrown.
		boolean valid;
		valid = true;
		// 18761 is "II" (little endian), 19789 is "MM" (big endian).
		if (byteOrder == 18761)
		{
			byteOrderType[0] = 18761;
		}
		else
		{
			if (byteOrder == 19789)
			{
				byteOrderType[0] = 19789;
			}
			else
			{
				byteOrderType[0] = 0;
				valid = false;
				if (throwException)
				{
					throw new IllegalArgumentException("The tiff header byte order " + "is unknown. Probably it is not a tiff file format.");
				}
			}
		}
		return valid;
	}

	/**
	 Reads the TIFF structure.
	
	 @param stream The raw stream of TIFF file.
	 @param throwException Determines should be function throw an exception when the file is not valid.
	
	 @return The TIFF file stream.
	 */
	public static BinaryStream readTiffStructure(SeekableStream stream, boolean throwException)
	{
		BinaryStream result;
		result = null;
		byte byteOrderMark[];
		boolean valid;
		byteOrderMark = new byte[4];
		int byteOrder;

		stream.read(byteOrderMark, 0, byteOrderMark.length);
		short shortByteOrderMark;
		// Both marks consist of two equal bytes, so they compare the same however the pair is
		// assembled; byte order matters only for the magic number read next.
		shortByteOrderMark = (short)(ByteConverter.readInt32(byteOrderMark, 0));
		int[] byteOrderType = {0};
		valid = checkByteOrder(shortByteOrderMark, throwException, byteOrderType);
		byteOrder = byteOrderType[0];
		// With throwException false, an unknown header returns null instead of throwing.
		if (valid)
		{
			if (byteOrder == 19789)
			{
				shortByteOrderMark = BigEndianConverter.readShort(byteOrderMark, 2);
			}
			else
			{
				shortByteOrderMark = (short)(ByteConverter.readInt32(byteOrderMark, 2));
			}
			// The value after the byte-order mark must be 42 in the file's own byte order.
			valid = shortByteOrderMark == 42;
			if (!valid)
			{
				if (throwException)
				{
					throw new IllegalArgumentException("The tiff header is unknown." + " Probably it is not a tiff file format.");
				}
			}
			if (valid)
			{
				// Rewinds so the returned stream starts at the byte-order mark; readDirectories
				// seeks to 4 within it for the first IFD offset.
				stream.seek(0, 0);
				result = BinaryStreamFactory.create(stream, byteOrder);
			}
		}
		return result;
	}

	/**
	 Reads the TIFF image.
	
	 @param stream The source stream.
	 @param options Transparency specification structure.
	 @return Raster image.
	 */
	@Override
	public Frame read(SubStream stream, TransparencySpec options)
	{
		// throwException is true, so the structure is never null here. The first directory becomes
		// the active frame, and no directories give an empty image.
		final TiffFrame[] directories = readDirectories(readTiffStructure(stream.getBaseStream(), true), options);
		final TiffImage result = new TiffImage();
		if (directories.length > 0)
		{
			result.addFrames(directories);
			result.setActiveFrame(directories[0]);
		}
		return result;
	}

	/**
	 Reads the metadata.
	
	 @param stream The source TIFF file stream.
	
	 @return The tag cache collection of TIFF file.
	 */
	static TiffTagCache readMetadata(BinaryStream stream)
	{
		// Offset 4 holds the first IFD offset, after the two-byte order mark and the magic number.
		stream.seek(4, 0);
		long iFDOffset;
		iFDOffset = stream.readLong() & 0xFFFFFFFFL;
		RasterImage result;
		int exifIFDOffset;
		result = null;
		// The masked offset cannot be negative, so this only catches 0, meaning no IFD.
		if (iFDOffset <= 0)
		{
			result = null;
		}
		else
		{
			List<TiffTagValue> tags;
			tags = new List<TiffTagValue>();
			stream.seek(iFDOffset, 0);
			TiffTagValue[] entries;
			TiffTagValue[] exifEntries;
			TiffTagValue[] subIfds;
			entries = readEntries(stream);
			exifIFDOffset = (int)(stream.readLong() & 0xFFFFFFFFL);
			tags.addRange(entries);
			if (exifIFDOffset != 0)
			{
				stream.seek(exifIFDOffset, 0);
				exifEntries = readEntries(stream);
				boolean isJpegCompressed;
				long jpegOffset;
				long jpegLength;
				isJpegCompressed = false;
				jpegOffset = 0;
				jpegLength = 0;
				for (int i = 0; i < exifEntries.length; i++)
				{
					// Tag 259 is the compression, value 6 old-style JPEG.
					if ((exifEntries[i].getTag() & 0xFFFF) == 259)
					{
						// A tag of another value type throws ClassCastException here, which
						// readExif turns into a null result.
						if ((((UnsignedShortArray)exifEntries[i]).getValues()[0] & 0xFFFF) == 6)
						{
							isJpegCompressed = true;
						}
					}
					// Tags 513 and 514 are the JPEG interchange format offset and length.
					if ((exifEntries[i].getTag() & 0xFFFF) == 513)
					{
						jpegOffset = ((UnsignedIntArrayTagValue)exifEntries[i]).getValues()[0];
					}
					if ((exifEntries[i].getTag() & 0xFFFF) == 514)
					{
						jpegLength = ((UnsignedIntArrayTagValue)exifEntries[i]).getValues()[0];
					}
				}
				if (isJpegCompressed)
				{
					// Keeps the read inside the stream and within an int-sized array, which the
					// casts below rely on.
					if ((jpegOffset & 0xFFFFFFFFL) > 0 && (jpegLength & 0xFFFFFFFFL) > 0
							&& (jpegLength & 0xFFFFFFFFL) <= Integer.MAX_VALUE
							&& (jpegOffset & 0xFFFFFFFFL) + (jpegLength & 0xFFFFFFFFL) <= stream.getLength())
					{
						// The embedded JPEG data is read and dropped.
						stream.seek(jpegOffset & 0xFFFFFFFFL, 0);
						stream.readBytes(new byte[(int)(jpegLength & 0xFFFFFFFFL)], 0, (int)(jpegLength & 0xFFFFFFFFL));
					}
				}
			}
			// Exif and GPS sub-IFDs are looked up only in the first IFD's entries.
			subIfds = readSubIfds(entries, stream);
			if (subIfds != null)
			{
				tags.addRange(subIfds);
			}
			// Null when neither the IFD nor its sub-IFDs held any entry.
			if (tags.size() > 0)
			{
				final TiffTagCache tmpResult;
				tmpResult = new TiffTagCache();
				tmpResult.setEntries((TiffTagValue[])tags.toArray(new TiffTagValue[] {}));
				tmpResult.setTags(result);
				return tmpResult;
			}
		}
		return null;
	}

	/**
	 Reads the directories.
	
	 @param stream The TIFF stream.
	 @param options The options.
	
	 @return TIFF frames array.
	 */
	private TiffFrame[] readDirectories(BinaryStream stream, TransparencySpec options)
	{
		List<TiffFrame> result;
		byte[] xmp;
		xmp = null;

		try
		{
			long offset;
			result = new List<TiffFrame>();
			TiffFrame frame;
			// Offset 4 holds the first IFD pointer; each later pass reads the next-IFD pointer
			// that ends the previous directory.
			offset = 4;
			HashSet<Long> visitedOffsets = new HashSet<Long>();
			do
			{
				stream.seek(offset, 0);
				offset = stream.readLong() & (0xFFFFFFFFL);
				// A pointer at or past the end stops the walk and keeps the frames read so far; a
				// pointer of 0 ends it through the loop condition.
				if (offset >= stream.getLength())
				{
					break;
				}
				if (offset > 0 && !visitedOffsets.add(offset))
				{
					break;
				}
				if (offset > 0)
				{
					stream.seek(offset, 0);
					TiffTagValue[] directories = readEntries(stream);
					TiffTagCollection tags;
					tags = new TiffTagCollection(directories);
					tags.getStripOffsets();
					TiffTagValue[] exifEntries;
					exifEntries = readSubIfds(directories, stream);
					// Each directory entry takes 12 bytes, the entry count 2.
					offset += 12 * directories.length + 2;
					stream.seek(offset, 0);
					// A directory with no entries ends the walk.
					if (directories.length <= 0)
					{
						break;
					}
					int height;
					int width;
					height = (int)(tags.getImageHeight() & 0xFFFFFFFFL);
					width = (int)(tags.getImageWidth() & 0xFFFFFFFFL);
					byte[][] xmpHolder;
					xmpHolder = new byte[][] { xmp };
					// When this directory has no tag 347, xmp keeps the bytes from an earlier
					// directory.
					extractXmp(directories, xmpHolder);
					xmp = xmpHolder[0];
					if (tags.containsTag(259))
					{
						// A negative result means the code is not in knownCompressions;
						// directories without tag 259 are not checked.
						if (knownCompressions.binarySearch(tags.getCompression()) < 0)
						{
							throw new NotOverriddenException("Unsupported compression type " + EnumBase.getName(CompressionType.class, tags.getCompression()));
						}
					}
					TiffImageSource source = new TiffImageSource(new TiffTagCollection(tags), width, height, stream.getBaseStream(), options);
					DictionaryStripDecoder decoder = ValueConverter.cast(source.getDecoder(), DictionaryStripDecoder.class);
					if (decoder != null)
					{
						decoder.setJpegTables(xmp);
					}
					frame = new TiffFrame(tags, width, height, source);
					if (exifEntries != null)
					{
						frame.setTags(new PropertyStore());
						frame.getTags().modified = ValueConverter.isInstanceOf(stream, ArrayBinaryStream.class);
						frame.getTags().setAllItems(exifEntries);
					}
					result.addItem(frame);
				}
			} while (offset > 0);
		}
		catch (RuntimeException ex)
		{
			// Any runtime failure while walking the directories surfaces as
			// IllegalArgumentException with the cause attached.
			throw new IllegalArgumentException(StringHelper.concat("Unable to read file. Exception: ", ex.getMessage()), ex);
		}
		TiffFrame[] frames = new TiffFrame[result.size()];
		result.copyToTArray(frames, 0);
		return frames;
	}

	/**
	 Extracts the byte value of tag 347.
	
	 @param directories The directories.
	 @param xmp The holder of the extracted bytes.
	 */
	private static void extractXmp(TiffTagValue[] directories, byte[][] xmp)
	{
		// Only the first tag 347 counts; the holder is left unchanged when none is present.
		for (TiffTagValue entry: directories)
		{
			if ((entry.getTag() & 0xFFFF) == 347)
			{
				xmp[0] = ValueConverter.coerce(entry.getValue(), (byte[].class));
				return;
			}
		}
	}

	/**
	 Reads the sub IFDs.
	
	 @param entries The original directory entries.
	 @param stream The TIFF stream.
	
	 @return The array of TIFF tag values of the sub IFDs.
	 */
	static TiffTagValue[] readSubIfds(TiffTagValue[] entries, BinaryStream stream)
	{
		List<TiffTagValue> result = new List<TiffTagValue>();
		long originalPosition;
		int ifdOffset;
		TiffTagValue entry = null;

		// Tag 34665 points to the Exif IFD.
		for (int i = entries.length - 1;i >= 0;i--)
		{
			if ((entries[i].getTag() & 0xFFFF) == 34665)
			{
				entry = entries[i];
				break;
			}
		}
		// Searching from the end makes the last tag 34665 win when it repeats; the GPS search
		// below works the same way.
		if (entry != null)
		{
			// The entry is used when its count is 1 or it is an UnsignedIntArrayTagValue; it is
			// ignored only when both fail.
			if ((entry.getCount() & 0xFFFFFFFFL) != 1 && NumberComparer.typeOf(entry) != ValueConverter.getTypeInfo(UnsignedIntArrayTagValue.class))
			{
			}
			else
			{
				originalPosition = stream.getPosition();
				ifdOffset = (int)((ValueConverter.coerce(entry.getValue(), (long[].class)))[0]);
				// An offset past the end is ignored; one equal to the length still passes.
				if (ifdOffset > stream.getLength())
				{
				}
				else
				{
					stream.seek(ifdOffset, 0);
					result.addRange(readEntries(stream));
					// Restores the position so the caller keeps reading where it was.
					stream.seek(originalPosition, 0);
				}
			}
		}

		// Tag 34853 points to the GPS IFD.
		entry = null;
		for (int i = entries.length - 1;i >= 0;i--)
		{
			if ((entries[i].getTag() & 0xFFFF) == 34853)
			{
				entry = entries[i];
				break;
			}
		}
		if (entry != null)
		{
			if ((entry.getCount() & 0xFFFFFFFFL) != 1 && NumberComparer.typeOf(entry) != ValueConverter.getTypeInfo(UnsignedIntArrayTagValue.class))
			{
			}
			else
			{
				originalPosition = stream.getPosition();
				ifdOffset = (int)((ValueConverter.coerce(entry.getValue(), (long[].class)))[0]);
				if (ifdOffset > stream.getLength())
				{
				}
				else
				{
					stream.seek(ifdOffset, 0);
					result.addRange(readEntries(stream));
					stream.seek(originalPosition, 0);
				}
			}
		}
		// Null rather than an empty array when neither sub-IFD was read.
		return result.size() > 0 ? (TiffTagValue[])result.toArray(new TiffTagValue[] {}) : null;
	}

	/**
	 Reads the directory entries at the current position.
	
	 @param stream The TIFF stream.
	
	 @return The array of TIFF tag values
	 */
	public static TiffTagValue[] readEntries(BinaryStream stream)
	{
		long count;
		// The entry count is an unsigned 16-bit value, so at most 65535 entries are read.
		count = stream.readUnsignedShort() & 0xFFFF;
		long pos;
		TiffTagValue[] entries;
		pos = stream.getPosition();

		entries = new TiffTagValue[(int)(count & 0xFFFFFFFFL)];

		for (int i = 0; i < (count & 0xFFFFFFFFL);i++)
		{
			// Seeks before every entry so each read starts on its own 12-byte slot wherever
			// TiffTagValue.read left the stream; afterwards the position is wherever the last read
			// stopped.
			stream.seek(pos, 0);
			entries[i] = TiffTagValue.read(stream);
			pos += 12;
		}
		return entries;
	}

	/**
	 Reads the EXIF header.
	
	 @param stream The source TIFF file stream.
	
	 @return EXIF stream of TIFF file.
	 */
	public static BinaryStream readExifHeader(SeekableStream stream)
	{
		BinaryStream result;
		result = null;
		byte byteOrderMark[];
		byteOrderMark = new byte[4];
		int byteOrder;

		stream.read(byteOrderMark, 0, byteOrderMark.length);
		short shortByteOrderMark;
		shortByteOrderMark = (short)(ByteConverter.readInt32(byteOrderMark, 0));
		int[] byteOrderType = {0};
		// throwException is true here, so an unknown mark always throws, as does a wrong magic
		// number below.
		boolean valid = checkByteOrder(shortByteOrderMark, true, byteOrderType);
		byteOrder = byteOrderType[0];
		if (valid)
		{
			if (byteOrder == 19789)
			{
				shortByteOrderMark = BigEndianConverter.readShort(byteOrderMark, 2);
			}
			else
			{
				shortByteOrderMark = (short)(ByteConverter.readInt32(byteOrderMark, 2));
			}
			if (shortByteOrderMark != 42)
			{
				throw new IllegalArgumentException("The exif header is unknown." + " Probably it is not a exif data format.");
			}
			// Steps back over the four header bytes so the new stream starts at the byte-order
			// mark; readMetadata then seeks to 4 within it.
			stream.setPosition(stream.getPosition() - 4);
			result = BinaryStreamFactory.create(stream, byteOrder);
		}
		return result;
	}

	/**
	 Creates a TIFF image from the stream.
	
	 @param stream The TIFF stream.
	
	 @return New TIFF image.
	 */
	public static TiffImage initFromSource(SeekableStream stream)
	{
		final SubStream source = new SubStream(stream);
		// read always returns a TiffImage, so the cast below holds; the SubStream is attached to
		// the image.
		final Frame frame = new TiffReader().read(source, null);
		frame.setStream(source);
		return (TiffImage)frame;
	}
}

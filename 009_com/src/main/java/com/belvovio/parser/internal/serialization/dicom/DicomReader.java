/*
 * Parses a DICOM stream element by element and stops at the pixel-data tag. Along the way it fills
 * the DicomInfo with image properties such as size, bit depths, spacing, windowing and palettes,
 * plus a list of "keyword: value" lines. readElements drives the loop: readTag reads the
 * group/element pair and, through readVr, the value representation and length into the shared
 * fields tag, vr and valueLength. The switch then dispatches to a per-tag reader, or to addElement
 * and formatElement, which read or skip the value. Tags are read little-endian until a big-endian
 * transfer syntax has been seen and a group 0x800 tag arrives. getNestedReader stays null until
 * readPreamble has run.
 */
package com.belvovio.parser.internal.serialization.dicom;

import com.belvovio.parser.internal.imaging.dicom.DicomInfo;
import com.belvovio.parser.internal.c.a.i.t.datareaders.BigEndianDataReader;
import com.belvovio.parser.internal.c.a.i.t.datareaders.DataReader;
import com.belvovio.parser.internal.c.a.i.t.datareaders.LittleEndianDataReader;
import com.belvovio.parser.internal.c.a.i.t.decoding.DicomFrameDecoder;
import com.belvovio.parser.internal.c.a.i.t.dicom.DicomTag;
import com.belvovio.parser.internal.vendor.imaging.graphics.impl.dicomtags.DicomTags;
import com.belvovio.parser.internal.c.a.i.t.calendar.CultureInfo;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.ValueConverter;
import com.belvovio.parser.internal.io2.Stream;

/**
 * Reads DICOM datasets from an input stream.
 */
public class DicomReader
{
	private final Stream stream;
	private final DicomInfo dataSet;
	/**
	 * Set by readTransferSyntax; readTag acts on it only when a group 0x800 tag appears.
	 */
	private boolean bigEndian;
	/**
	 * Every multi-byte read of tags and values goes through this reader, so replacing it changes
	 * the byte order for everything read afterwards.
	 */
	private DataReader tagReader;
	/**
	 * Set when a value would run past the stream end; readElements returns false once it sees it.
	 */
	private boolean endOfData;
	/**
	 * Sticky: once any element starts at an odd stream position it stays true, and readTag stops
	 * turning a length of 13 into 10.
	 */
	private boolean oddOffset;
	private int pixelDataOffset;
	/**
	 * Set when an element reports length -1, other than the pixel-data tag. Only formatElement's
	 * two reset tags clear it, so every element in between takes the undefined-length branch in
	 * readElements.
	 */
	private boolean undefinedLength;
	/**
	 * Together with vr and valueLength, this describes the element just read by readTag and is
	 * shared with formatElement and the per-tag readers.
	 */
	private int tag;
	private int vr;
	private int valueLength;
	private DicomFrameDecoder nestedReader;

	/**
	 * Creates a new DICOM reader instance.
	 */
	public DicomReader(Stream stream, DicomInfo dataSet)
	{
		this.stream = stream;
		this.dataSet = dataSet;
		bigEndian = false;
		// Tag reading always starts little-endian.
		selectTagReader(true);
	}

	/**
	 * Returns the frame decoder created by readPreamble.
	 */
	public final DicomFrameDecoder getNestedReader()
	{
		return nestedReader;
	}

	/**
	 * Reads elements and creates the nested frame decoder.
	 */
	public final boolean readPreamble()
	{
		// Reads all elements first so the dataset is filled before the decoder is created from it.
		// The decoder then reads its header from wherever the stream was left, and the element
		// result is returned.
		boolean ok = readElements();
		nestedReader = DicomFrameDecoder.create(dataSet);
		nestedReader.readHeader(stream);
		return ok;
	}

	/**
	 * Reads DICOM elements until pixel data is found or an error occurs.
	 */
	public final boolean readElements()
	{
		boolean result = true;
		tag = -1;
		// Defaults for datasets that lack these tags: one stored bit and an empty transfer syntax.
		dataSet.setBitsStored(1);
		dataSet.setTransferSyntax(StringHelper.empty);

		// With a 128-byte preamble, the four bytes after it read DICM; otherwise parsing starts at
		// byte 0.
		stream.seek(128L, 0);
		if (!"DICM".equals(tagReader.readString(4)))
			stream.seek(0L, 0);
		while (result)
		{
			readTag();
			// Reaching the exact stream end right after a tag means no value follows, so reading
			// ends with false.
			if (stream.getPosition() == stream.getLength())
				return false;

			if ((stream.getPosition() & 1L) != 0L)
				oddOffset = true;

			if (undefinedLength)
			{
				addElement(tag, null);
				if (endOfData)
					return false;
				continue;
			}

			// A negative length, or one that runs past the end, stops reading. The pixel-data tag
			// is exempt because readPixelData handles it itself.
			if ((tag != 2145386512) && !hasValueBytes())
			{
				markEndOfData();
				return false;
			}

			// tags are encoded as (group << 16) | element
			switch (tag)
			{
				case 131088:
					if (!readTransferSyntax())
						return false;
					break;
				case 524384:
					readStringElement();
					break;
				case 1572944:
				case 1573000:
					readTextElement();
					break;
				case 2621442:
					readUnsignedShort();
					break;
				case 2621444:
					readStringValue();
					break;
				case 2621446:
					readUnsignedInt();
					break;
				case 2621448:
					readDoubleElement();
					break;
				case 2621456:
					readHeight();
					break;
				case 2621457:
					readWidth();
					break;
				case 2621488:
					readAsciiElement();
					break;
				case 2621696:
					readShortElement();
					break;
				case 2621699:
					readLongElement();
					break;
				case 2625616:
					readFilePath();
					break;
				case 2625617:
					readFilePathChecked();
					break;
				case 2625618:
					readScale();
					break;
				case 2625619:
					readOffset();
					break;
				case 2626049:
					readFloatArray();
					break;
				case 2626050:
					readDoubleArray();
					break;
				case 2626051:
					readWordArray();
					break;
				case 2145386512:
					// readPixelData returns false, so the loop ends here and readElements returns
					// true.
					result = readPixelData();
					break;
				default:
					// Tags without a dedicated reader are read or skipped by formatElement and may
					// still add a keyword line.
					addElement(tag, null);
					if (endOfData)
						return false;
					break;
			}
		}

		return true;
	}

	/**
	 * Tries to determine whether the stream contains a DICOM header.
	 */
	public final boolean isDicom()
	{
		// Accepts the stream when the first tag has this value and length 4; otherwise it looks
		// for DICM after the 128-byte preamble. Both checks move the stream position.
		readTag();
		if ((tag == 524288) && (valueLength == 4))
			return true;

		stream.seek(128L, 0);
		return "DICM".equals(tagReader.readString(4));
	}

	private String markEndOfData()
	{
		endOfData = true;
		return StringHelper.empty;
	}

	private boolean hasValueBytes()
	{
		// Example: at position 100 with length 200, a valueLength of 100 fits and 101 does not.
		return (valueLength >= 0) && (stream.getPosition() + valueLength <= stream.getLength());
	}

	private void selectTagReader(boolean littleEndian)
	{
		if (littleEndian)
			tagReader = new LittleEndianDataReader(stream);
		else
			tagReader = new BigEndianDataReader(stream);
	}

	/**
	 * Reads the value representation and returns the value length of the current element.
	 */
	private int readVr()
	{
		int size;
		byte[] buffer = new byte[4];
		stream.read(buffer, 0, 4);
		// The first two buffer bytes form the VR code high byte first, regardless of tagReader's
		// byte order.
		vr = ((buffer[0] & 0xFF) << 8) + (buffer[1] & 0xFF);
		switch (vr)
		{
			case 16191:
			case 16709:
			case 16723:
			case 16724:
			case 17235:
			case 17473:
			case 17491:
			case 17492:
			case 17988:
			case 17996:
			case 18771:
			case 19535:
			case 19540:
			case 20558:
			case 21076:
			case 21320:
			case 21324:
			case 21331:
			case 21332:
			case 21581:
			case 21833:
			case 21836:
			case 21843:
				// These codes take their length from the bytes already in the buffer, so nothing
				// more is read from the stream.
				size = tagReader.decodeInt(buffer, 2);
				break;

			case 20290:
			case 20311:
			case 21329:
			case 21838:
			case 21844:
				// If both remaining buffer bytes are non-zero, the element is treated as having no
				// VR and its length is decoded from the buffer. Otherwise a further 32-bit length
				// is read from the stream.
				if (((buffer[2] & 0xFF) != 0) && ((buffer[3] & 0xFF) != 0))
				{
					vr = 11565;
					size = tagReader.decodeInt(buffer, 4);
					break;
				}
				size = tagReader.readInt32();
				break;

			default:
				// Unknown codes also mean no VR: vr becomes 11565, which formatElement later
				// replaces with the dictionary VR for the tag.
				vr = 11565;
				size = tagReader.decodeInt(buffer, 4);
				break;
		}

		return size;
	}

	private boolean readTag()
	{
		boolean ok = false;
		int group = tagReader.readUInt16();
		// Only after readTransferSyntax has set bigEndian does a group 0x800 tag switch the reader
		// to big-endian, and the element number is then already read in the new order.
		if ((group == 0x800) && bigEndian)
			selectTagReader(false);

		int element = tagReader.readUInt16();
		tag = (group << 16) | element;

		valueLength = readVr();
		// A length of -1 is stored as 0, and a length of 13 becomes 10 unless an odd offset has
		// been seen.
		switch (valueLength)
		{
			case -1:
				valueLength = 0;
				undefinedLength = (tag != 2145386512);
				break;
			case 13:
				if (!oddOffset)
					valueLength = 10;
				break;
		}

		if (tag != -1)
			ok = true;

		return ok;
	}

	/**
	 * Builds the keyword line for one element. When no value is passed, it also reads or skips the
	 * element's bytes according to vr. It returns an empty string when nothing should be listed.
	 */
	private String formatElement(int tag, String value)
	{
		if (valueLength < 0)
		{
			endOfData = true;
			return StringHelper.empty;
		}

		if (stream.getPosition() + valueLength <= stream.getLength())
		{
			// These two tags end an undefined-length run and produce no line.
			switch (tag)
			{
				case -73715:
				case -73507:
					undefinedLength = false;
					return StringHelper.empty;
			}

			DicomTag item = DicomTags.find(tag);
			// A placeholder vr from readVr is replaced by the dictionary VR for the tag before
			// choosing how to read the value.
			if ((item != null) && (item.definition != null) && (vr == 11565))
				vr = item.definition.vrCode;

			// A caller-supplied value is formatted without reading; with an unknown tag the
			// keyword is empty, giving for example ": 1.0".
			if (value != null)
				return StringHelper.formatWithArgs("{0}: {1}", new Object[]{item != null ? item.keyword : StringHelper.empty, value});

			switch (vr)
			{
				case 11565:
				case 16709:
				case 16723:
				case 16724:
				case 17235:
				case 17473:
				case 17491:
				case 17492:
				case 18771:
				case 19535:
				case 19540:
				case 20558:
				case 21320:
				case 21332:
				case 21581:
				case 21833:
				{
					if (stream.getPosition() + valueLength > stream.getLength())
						return markEndOfData();
					value = tagReader.readString(valueLength);
					break;
				}
				case 17988:
				{
					for (int i = 0; i < valueLength; i++)
					{
						if (stream.getPosition() + 1L > stream.getLength())
							return markEndOfData();
						tagReader.readByte();
					}
					break;
				}
				case 17996:
				{
					for (int i = 0; i < valueLength; i++)
					{
						if (stream.getPosition() + 1L > stream.getLength())
							return markEndOfData();
						tagReader.readByte();
					}
					break;
				}
				case 21329:
				{
					value = StringHelper.empty;
					// Bytes are skipped only for tag 8913408 or an odd group. Otherwise nothing is
					// consumed, and the following bytes are parsed as further elements.
					if ((tag != 8913408) && (((tag >> 16) & 1) == 0))
						break;

					String[] result = new String[]{null};
					boolean ok = skipValueBytes(result);
					String errorValue = result[0];
					if (ok)
						value = result[0];
					else
						return errorValue;
					break;
				}
				case 21843:
				{
					if (valueLength == 2)
					{
						if (stream.getPosition() + 2L > stream.getLength())
							return markEndOfData();
						value = ValueConverter.toStringValue(tagReader.readUInt16());
					}
					else
					{
						value = StringHelper.empty;
						// Each byte pair becomes a number followed by a space; for example, a
						// length of 6 yields three numbers with a trailing space.
						int count = valueLength / 2;
						for (int i = 0; i < count; i++)
						{
							if (stream.getPosition() + 2L > stream.getLength())
								return markEndOfData();
							value = StringHelper.concat(value, StringHelper.concatAll(new String[]{
                                ValueConverter.toStringValue(tagReader.readUInt16()), " "
                            }));
						}
					}
					break;
				}
				default:
				{
					String[] result = new String[]{null};
					boolean ok = skipValueBytes(result);
					String errorValue = result[0];
					if (ok)
						value = result[0];
					else
						return errorValue;
					break;
				}
			}

			// Only tags found in DicomTags with a non-empty value yield a line.
			if ((item != null) && !StringHelper.isNullOrEmpty(value))
				return StringHelper.formatWithArgs("{0}: {1}", new Object[]{item.keyword, value});

			return StringHelper.empty;
		}

		endOfData = true;
		return StringHelper.empty;
	}

	private boolean skipValueBytes(String[] value)
	{
		// Reads byte by byte so a truncated value stops at the stream end and sets endOfData
		// instead of reading past it.
		for (int i = 0; i < valueLength; i++)
		{
			if (stream.getPosition() + 1L > stream.getLength())
			{
				value[0] = markEndOfData();
				return false;
			}
			tagReader.readByte();
		}

		value[0] = StringHelper.empty;
		return true;
	}

	private void addElement(int tag, String value)
	{
		String item = formatElement(tag, value);
		// An empty result means nothing to list, which includes every end-of-data case.
		if (!StringHelper.equalsSafe(item, StringHelper.empty))
			dataSet.getKeywords().addItem(item);
	}

	private void addIntElement(int tag, int value)
	{
		addElement(tag, ValueConverter.toStringValue(value));
	}

	private void appendPixelData(byte[] newData)
	{
		if (dataSet.getPixelData() == null)
		{
			dataSet.setPixelData(newData);
		}
		else
		{
			byte[] oldData = dataSet.getPixelData();
			// For example, 10 existing bytes and 4 new ones give a 14-byte array with the old
			// bytes first.
			dataSet.setPixelData(new byte[oldData.length + newData.length]);
			System.arraycopy(oldData, 0, dataSet.getPixelData(), 0, oldData.length);
			System.arraycopy(newData, 0, dataSet.getPixelData(), oldData.length, newData.length);
		}
	}

	private boolean readTransferSyntax()
	{
		boolean result = true;
		String value = tagReader.readString(valueLength);
		addElement(tag, value);
		// Any value containing this UID marks the dataset big-endian for readTag's later switch.
		if (StringHelper.indexOfOrdinal(value, "1.2.840.10008.1.2.2") >= 0)
			bigEndian = true;

		dataSet.setCompressed(TransferSyntaxHelper.isCompressed(value));
		return result;
	}

	private void readStringElement()
	{
		String value = tagReader.readString(valueLength);
		addElement(tag, value);
	}

	private void readDoubleElement()
	{
		String value = tagReader.readString(valueLength);
		addElement(tag, value);
		double number = ValueConverter.toDouble(value, new CultureInfo("en-US"));
		// Values of 1.0 or below leave the frame time unchanged; parsing uses en-US, so "." is the
		// decimal separator.
		if (number > 1.0)
			dataSet.setFrameTime(TypeHelper.ToFloatHelper(number));
	}

	private void readUnsignedShort()
	{
		dataSet.setBitsStored(tagReader.readUInt16());
		addIntElement(tag, dataSet.getBitsStored());
	}

	private void readStringValue()
	{
		dataSet.setTransferSyntax(StringHelper.trimWhitespace(tagReader.readString(valueLength)));
		addElement(tag, dataSet.getTransferSyntax());
	}

	private void readUnsignedInt()
	{
		dataSet.setBitsAllocated(tagReader.readUInt16());
		addIntElement(tag, dataSet.getBitsAllocated());
	}

	private void readHeight()
	{
		dataSet.setHeight(tagReader.readUInt16());
		addIntElement(tag, dataSet.getHeight());
	}

	private void readWidth()
	{
		dataSet.setWidth(tagReader.readUInt16());
		addIntElement(tag, dataSet.getWidth());
	}

	private void readAsciiElement()
	{
		String value = tagReader.readString(valueLength);
		addElement(tag, value);
	}

	private void readTextElement()
	{
		String value = tagReader.readString(valueLength);
		addElement(tag, value);
	}

	private void readShortElement()
	{
		dataSet.setSamplesPerPixel(tagReader.readUInt16());
		addIntElement(tag, dataSet.getSamplesPerPixel());
	}

	private void readLongElement()
	{
		dataSet.setWindowCenter(tagReader.readUInt16());
		addIntElement(tag, dataSet.getWindowCenter());
	}

	private void readFilePath()
	{
		String value = tagReader.readString(valueLength);
		// Keeps only the text after the first backslash, so "0.5\0.7" gives 0.7 for the X spacing.
		int index = StringHelper.indexOfChar(value, '\\');
		if (index != -1)
			value = StringHelper.substringFrom(value, index + 1);

		dataSet.setPixelSpacingX(ValueConverter.toDouble(value, new CultureInfo("en-US")));
		addElement(tag, value);
	}

	private void readFilePathChecked()
	{
		String value = tagReader.readString(valueLength);
		// Works like readFilePath, but guards against a null string and sets the Y spacing.
		if (value == null)
			value = StringHelper.empty;

		String temp = value;
		int index = StringHelper.indexOfChar(temp, '\\');
		if ((index != -1) && (temp.length() >= index + 1))
			temp = StringHelper.substringFrom(temp, index + 1);

		dataSet.setPixelSpacingY(ValueConverter.toDouble(temp, new CultureInfo("en-US")));
		addElement(tag, temp);
	}

	private void readScale()
	{
		String value = tagReader.readString(valueLength);
		dataSet.setWindowWidth((ValueConverter.toDouble(value, new CultureInfo("en-US"))));
		addElement(tag, value);
	}

	private void readOffset()
	{
		String value = tagReader.readString(valueLength);
		dataSet.setRescaleSlope((ValueConverter.toDouble(value, new CultureInfo("en-US"))));
		addElement(tag, value);
	}

	private void readFloatArray()
	{
		dataSet.setIccProfile(tagReader.readBytes(valueLength));
		// The raw bytes are stored, and the keyword line records valueLength / 2, so 512 bytes
		// gives 256.
		addIntElement(tag, valueLength / 2);
	}

	private void readDoubleArray()
	{
		dataSet.setPalette(tagReader.readBytes(valueLength));
		addIntElement(tag, valueLength / 2);
	}

	private void readWordArray()
	{
		dataSet.setLookupTable(tagReader.readBytes(valueLength));
		addIntElement(tag, valueLength / 2);
	}

	private boolean readPixelData()
	{
		boolean result = false;
		// Copies every byte from the stream start up to the current position, which is the start
		// of the pixel value, into the pixel data, and records that position as the offset.
		byte[] data = new byte[(int) stream.getPosition()];
		pixelDataOffset = (int) stream.getPosition();
		dataSet.setOffset((int) stream.getPosition());
		addIntElement(tag, (int) stream.getPosition());

		stream.setPosition(0L);
		stream.read(data, 0, pixelDataOffset);
		appendPixelData(data);
		// Always false, which ends the loop in readElements.
		return result;
	}

}

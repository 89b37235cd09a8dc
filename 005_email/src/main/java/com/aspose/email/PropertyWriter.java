/*
 * Serializes a property's 16-byte fixed entry and, for multi-valued properties, the values
 * themselves into a separate named stream of a PropertyMap. writeHeader writes the tag, a flags
 * byte padded to four bytes, then either the value inline for fixed-size types or a 4-byte size
 * for types whose data lives elsewhere, and zero-pads the rest. writeMultiValue calls writeHeader
 * and then writeValue once per element. Other writers extend this class to add their own data
 * streams.
 */
package com.aspose.email;

import com.aspose.email.internal.text.AsciiEncoder;
import com.aspose.email.internal.util.Guid;
import com.aspose.email.internal.core.ValueConverter;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;
import java.util.Iterator;

class PropertyWriter
{
	/**
	 * The three null checks run before anything is written, so a rejected call leaves the stream
	 * untouched; the map itself is not used on this path.
	 */
	public void write(PropertyMap propertiesMap, Stream stream, MessageObjectProperty property, EncodingHolder encodingHolder)
	{
		if (propertiesMap == null)
		{
			throw new ArgumentNullException(EncodedStrings.decode(new byte[]{}));
		}
		if (property == null)
		{
			throw new ArgumentNullException(EncodedStrings.decode(new byte[]{}));
		}
		if (encodingHolder == null)
		{
			throw new ArgumentNullException(EncodedStrings.decode(new byte[]{}));
		}
		writeHeader(stream, property, encodingHolder);
	}

	protected static void writeHeader(Stream stream, MessageObjectProperty property, EncodingHolder encodingHolder)
	{
		{
			long startingPosition = stream.getPosition();

			// Tag and flags fill the first 8 of the 16 entry bytes.
			stream.write(BitConverter.getBytesUInt32(property.getPropertyTag()), 0, 4);
			stream.write(new byte[]{
					(byte) property.getFlags(), 0, 0, 0
			}, 0, 4);

			// The last 8 bytes hold either the value itself or a 4-byte size of data stored in
			// another stream.
			switch (property.getPropertyType())
			{
					// fixed length types
				case 2: // PtypInteger16
				case 3: // PtypInteger32
				case 4: // PtypFloating32
				case 5: // PtypFloating64
				case 6: // PtypCurrency
				case 7: // PtypFloatingTime
				case 10: // PtypErrorCode
				case 11: // PtypBoolean
				case 13:
				case 20: // PtypInteger64
				case 64: // PtypTime
				{
					// Fixed-size values take 1 to 8 bytes, so they fit in the space left.
					writeValue(stream, property.getValue(), property.getPropertyType());
					break;
				}

				case 30: // PtypString8
					AsciiEncoder encoding = encodingHolder.getEncoding();
					if (encoding == null)
					{
						encoding = EncodingUtils.getDefaultEncoding();
					}
					// One byte is added for the terminator; with a single-byte encoding, "abc"
					// gives 3 + 1 = 4. A null encoding falls back to the default.
					stream.write(BitConverter.getBytesInt32(encoding.getByteCount(property.toStringRepresentation()) + 1), 0, 4);
					break;
				case 31: // PtypString
					// Two bytes are added for the wide terminator, so text encoding to 6 bytes
					// gives a size of 8.
					stream.write(BitConverter.getBytesInt32(AsciiEncoder.getUnicode().getByteCount(property.toStringRepresentation()) + 2), 0, 4);
					break;
				case 72: // PtypGuid
					stream.write(BitConverter.getBytesInt32(16), 0, 4);
					break;
				case 258: // PtypBinary
					stream.write(BitConverter.getBytesInt32(property.getBytes().length), 0, 4);
					break;

					// fixed multi value
				case 4098: // PtypMultipleInteger16
				case 4099: // PtypMultipleInteger32
				case 4100: // PtypMultipleFloating32
				case 4101: // PtypMultipleFloating64
				case 4102: // PtypMultipleCurrency
				case 4160: // PtypMultipleTime
				case 4103: // PtypMultipleFloatingTime
				case 4116: // PtypMultipleInteger64
				case 4126: // PtypMultipleString8
				case 4127: // PtypMultipleString
				case 4168: // PtypMultipleGuid
				case 4354: // PtypMultipleBinary
					// The size is element count times per-element size, e.g. three
					// PtypMultipleInteger32 values give 3 * 4 = 12; for string and binary arrays
					// the 4- or 8-byte unit matches the length entries those writers put in their
					// length stream.
					stream.write(BitConverter.getBytesInt32(property.toList().size() * PropertyTypeHelper.getTypeSize(property.getPropertyType())), 0, 4);
					break;

				default:
					throw new ArgumentOutOfRangeException(EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}));
			}

			// Bytes written are measured against the stream length, and zeros are appended until
			// 16 are counted; a PtypInteger16 entry of 8 + 2 bytes gets 6 zeros.
			long writen = stream.getLength() - startingPosition;
			for (int i = (int) writen; i < 16; i++)
			{
				stream.writeByte((byte) 0);
			}

		}
	}
	/**
	 * The value is cast to the boxed Java type for its code, so a mismatched object raises
	 * ClassCastException; variable-length types reach the default branch and are rejected.
	 */
	protected static void writeValue(Stream stream, Object value, int type)
	{
		switch (type)
		{
			case 2: // PtypInteger16
				stream.write(BitConverter.getBytesInt16((Short) value), 0, 2);
				break;

			case 3: // PtypInteger32
			case 10: // PtypErrorCode
				stream.write(BitConverter.getBytesInt32((Integer) value), 0, 4);
				break;

			case 4: // PtypFloating32
				stream.write(BitConverter.getBytesSingle((Float) value), 0, 4);
				break;

			case 5: // PtypFloating64
				stream.write(BitConverter.getBytesDouble((Double) value), 0, 8);
				break;

			case 7: // PtypFloatingTime
				// Floating time is written as its OLE Automation date double.
				stream.write(BitConverter.getBytesDouble(((DateTime) value).Clone().toOADate()), 0, 8);
				break;

			case 11: // PtypBoolean
				stream.writeByte(ValueConverter.toByte(value));
				break;

			case 6: // PtypCurrency
			case 13:
			case 20: // PtypInteger64
				stream.write(BitConverter.getBytesInt64((Long) value), 0, 8);
				break;

			case 64: // PtypTime
				// System time is written as a UTC file time, the count of 100-nanosecond intervals
				// since 1601.
				stream.write(BitConverter.getBytesInt64(((DateTime) value).Clone().toFileTimeUtc()), 0, 8);
				break;

				// string boundary is not here cause it has variable length
			case 72: // PtypGuid
					stream.write(((Guid) value).toByteArray(), 0, 16);
				break;
			default:
				throw new ArgumentOutOfRangeException(EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}));
		}
	}

	/**
	 * The header goes to the given stream; all element values go back to back into one new memory
	 * stream named from the tag.
	 */
	public final <T> void writeMultiValue(PropertyMap propertiesMap, Stream stream, MessageObjectProperty property, EncodingHolder encodingHolder)
	{
		writeHeader(stream, property, encodingHolder);

		{
			MemoryStream ms = new MemoryStream();

			Iterator<Object> enumerator = property.toList().iterator();

			while (enumerator.hasNext())
			{
				// lowTwelveBits strips the multi-value bit, so 4099 (0x1003) becomes 3 and each
				// element is written as its single-value type.
				this.writeValue(ms, enumerator.next(), PropertyTypeHelper.lowTwelveBits(property.getPropertyType()));
			}

			propertiesMap.addStream(ImapTextFormatter.formatLong(property.getPropertyTag()), ms);
		}
	}
}

/*
 * Writes a property's fixed 16-byte entry to the MAPI property stream: the tag, the flags, then
 * either an inline value or a byte length, padded with zeros. Subclasses call write first and then
 * store variable data as streams in the PropertyBag. writeHeader decides for each type code
 * whether the value goes inline through writeValue or only its length is recorded. writeList
 * reuses writeValue to pack a multi-valued property's items back to back into one stream named
 * from the tag. The type codes match those in PropertyTypeUtil.getTypeSize and
 * PropertyWriterFactory.forType.
 */
package com.aspose.email;

import com.aspose.email.internal.b.Bytes;
import com.aspose.email.internal.b.ObjectConverter;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

/**
 * A PropertyWrtier that can write a MessageObjectProperty instance to property bag.
 *
 */
class PropertyWriter
{
	/**
	 * Checks the arguments and writes the 16-byte header entry of the property.
	 */
	public void write(PropertyBag propertyBag, Stream mapiPropertyStream, MessageObjectProperty property, WriterContext context)
	{
		if (propertyBag == null)
		{
			throw new ArgumentNullException(zblm.a(new byte[]{}));
		}

		if (property == null)
		{
			throw new ArgumentNullException(zblm.a(new byte[]{}));
		}

		if (context == null)
		{
			throw new ArgumentNullException(zblm.a(new byte[]{}));
		}

		writeHeader(mapiPropertyStream, property, context);
	}

	protected static void writeHeader(Stream mapiPropertyStream, MessageObjectProperty property, WriterContext context)
	{
		// Entry layout: a 4-byte tag, 4 bytes whose first holds the flags, then up to 8 bytes of
		// value or length, padded so the entry spans 16 bytes from startPosition.
		long startPosition = mapiPropertyStream.getPosition();
		mapiPropertyStream.write(BitConverter.getBytesUInt32(property.getPropertyTag()), 0, 4);
		mapiPropertyStream.write(new byte[]{(byte)property.getFlags(), 0, 0, 0}, 0, 4);
		switch (property.getPropertyType())
		{
				case 2:
				case 3:
				case 4:
				case 5:
				case 6:
				case 7:
				case 10:
				case 11:
				case 13:
				case 20:
				case 64:
				{
					// These types take at most 8 bytes, so the value itself fits in the entry.
					PropertyWriter.writeValue(mapiPropertyStream, property.getValue(), property.getPropertyType());
					break;
				}
				case 30:
				{
					// Uses the context's cached encoding, or the default when none is cached, and
					// adds 1 to the encoded byte count; "abc" in a one-byte-per-character encoding
					// gives 4.
					TextEncoding encoding = context.getCache();
					if (encoding == null)
					{
						encoding = EncodingHelper.getDefaultEncoding();
					}

					mapiPropertyStream.write(BitConverter.getBytesInt32(encoding.getByteCount(property
						.toStringRepresentation()) + 1), 0, 4);
					break;
				}
				case 31:
				{
					// Records the byte count in the Unicode encoding plus 2, so "abc" at two bytes
					// per character gives 8.
					mapiPropertyStream.write(BitConverter.getBytesInt32(TextEncoding.getUnicode()
						.getByteCount(property.toStringRepresentation()) + 2), 0,
						4);
					break;
				}
				case 72:
				{
					// Type 72 always records 16, the number of bytes writeValue copies for it.
					mapiPropertyStream.write(BitConverter.getBytesInt32(16), 0, 4);
					break;
				}
				case 258:
				{
					mapiPropertyStream.write(BitConverter.getBytesInt32(property.getBytes().length), 0, 4);
					break;
				}
				case 4098:
				case 4099:
				case 4100:
				case 4101:
				case 4102:
				case 4103:
				case 4116:
				case 4126:
				case 4127:
				case 4160:
				case 4168:
				case 4354:
				{
					// The length is item count × per-item size, so three items of 4099 give 3 × 4
					// = 12.
					mapiPropertyStream.write(BitConverter.getBytesInt32(property
						.toList().size() * PropertyTypeUtil.getTypeSize(property
						.getPropertyType())), 0, 4);
					break;
				}
				default:
				{
					throw new ArgumentOutOfRangeException(zblm.a(new byte[]{}), zblm.a(new byte[]{}));
				}
		}

		// Pads with zero bytes up to 16 past the start, measured against the stream length. A
		// type-2 value leaves 4+4+2 = 10 bytes, so 6 are added, and a length entry leaves 12, so 4
		// are added; a negative diff writes nothing.
		int diff = (int)(startPosition + 16 - mapiPropertyStream.getLength());
		for (int i = 0; i < diff; i++)
		{
			mapiPropertyStream.writeByte((byte)0);
		}
	}

	/**
	 * Serialises one fixed-size value by casting value to the Java type that the code in
	 * propertyId implies; a value boxed as another type fails the cast with ClassCastException.
	 */
	protected static void writeValue(Stream stream, Object value, int propertyId)
	{
		switch (propertyId)
		{
				case 2:
				{
					stream.write(BitConverter.getBytesInt16((short)value), 0, 2);
					break;
				}
				case 3:
				case 10:
				{
					stream.write(BitConverter.getBytesInt32((int)value), 0, 4);
					break;
				}
				case 4:
				{
					stream.write(BitConverter.getBytesSingle((float)value), 0, 4);
					break;
				}
				case 5:
				{
					stream.write(BitConverter.getBytesDouble((double)value), 0, 8);
					break;
				}
				case 6:
				case 13:
				case 20:
				{
					stream.write(BitConverter.getBytesInt64((long)value), 0, 8);
					break;
				}
				case 11:
				{
					// Type 11 takes a single byte produced by ObjectConverter.toByte.
					stream.writeByte(ObjectConverter.toByte(value));
					break;
				}
				case 7:
				{
					DateTime dt = (DateTime)value;
					// Type 7 is stored as an 8-byte OLE Automation date double.
					stream.write(BitConverter.getBytesDouble(dt.Clone().toOADate()), 0, 8);
					break;
				}
				case 64:
				{
					DateTime dateTime = (DateTime)value;
					// Type 64 is stored as the 8-byte UTC file time.
					stream.write(BitConverter.getBytesInt64(dateTime.Clone().toFileTimeUtc()), 0, 8);
					break;
				}
				case 72:
				{
					// Copies the first 16 bytes of the Bytes value.
					stream.write(((Bytes)value).toByteArray(), 0, 16);
					break;
				}
				default:
				{
					throw new ArgumentOutOfRangeException(zblm.a(new byte[]{}), zblm.a(new byte[]{}));
				}
		}
	}

	/**
	 * Appends every item to one stream, so n items of a 4-byte type give a 4n-byte stream, which
	 * matches the length in the header.
	 */
	public final <T> void writeList(PropertyBag propertyBag, Stream mapiPropertyStream, MessageObjectProperty property, WriterContext context)
	{
		writeHeader(mapiPropertyStream, property, context);

		MemoryStream streamCollection = new MemoryStream();

		for (Object item : property.toList())
		{
			// Masking to twelve bits gives the element code that writeValue expects; for example,
			// 4101 becomes 5 and each item is written as an 8-byte double.
			writeValue(streamCollection, item, PropertyTypeUtil.lowTwelveBits(property.getPropertyType()));
		}

		propertyBag.addStream(MessageTexts.formatLong(property.getPropertyTag()), streamCollection);
	}
}

/*
 * Serializes one message property into a 16-byte header entry and, for fixed-size types, writes
 * the value inside that entry. writeProperty checks its arguments and calls writeHeader; the
 * subclasses call it first and then add a separate value stream. writeHeader writes the tag, then
 * the flags, then either the inline value through writeValue or a 4-byte size, and pads to 16
 * bytes from where it began. writeMulti writes the header, then packs every list element into one
 * stream that it stores under a name built from the tag.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.core.PropertyGroup;
import com.aspose.email.system.BitConverter;
import java.util.Iterator;

class PropertyWriter {
	/**
	 * sl, source and cp must be non-null, or ArgumentNullException is thrown before anything is
	 * written; sl is only checked here, never written to.
	 */
	public void writeProperty(SectionList sl, com.aspose.email.system.io.Stream stream, MessageObjectProperty source, CodePageHolder cp) {
		if (sl == null) {
			throw new com.aspose.email.system.exceptions.ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		if (source == null) {
			throw new com.aspose.email.system.exceptions.ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		if (cp == null) {
			throw new com.aspose.email.system.exceptions.ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		writeHeader(stream, source, cp);
	}

	static protected void writeHeader(com.aspose.email.system.io.Stream stream, MessageObjectProperty source, CodePageHolder cp) {
		// Start position of this entry; the padding at the end measures from it so that each
		// header fills 16 bytes.
		long streamOffset = stream.getPosition();
		stream.write(BitConverter.getBytesUInt32(source.getPropertyTag()), 0, 4);
		// Only the low 8 bits of the flags are kept, followed by three zero bytes, so flags take
		// bytes 4 to 7.
		stream.write((new byte[] {(byte) source.getFlags(), (byte) 0x0, (byte) 0x0, (byte) 0x0}), 0, 4);
		switch (source.getPropertyType()) {
		case 0x2:
		case 0x3:
		case 0x4:
		case 0x5:
		case 0x6:
		case 0x7:
		case 0xA:
		case 0xB:
		case 0xD:
		case 0x14:
		case 0x40: {
			// These types store their value in bytes 8 to 15 of the header: a 0x2 value writes 2
			// bytes and gets 6 bytes of padding, while a 0x5 value writes 8 bytes and gets none.
			writeValue(stream, source.getValue(), source.getPropertyType());
			break;
		}
		case 0x1E: {
			TextEncoding content = cp.getEncoding();
			if (content == null) {
				content = EncodingResolver.getDefaultEncoding();
			}
			// The recorded size is the encoded byte count plus one; for "abc" in a
			// one-byte-per-character encoding it is 3 + 1 = 4.
			stream.write(BitConverter.getBytesInt32(content.getByteCount(source.toStringRepresentation()) + 1), 0, 4);
			break;
		}
		case 0x1F: {
			// The size is the Unicode byte count plus two, so "abc" at two bytes per character
			// records 6 + 2 = 8.
			stream.write(BitConverter.getBytesInt32(TextEncoding.getUnicode().getByteCount(source.toStringRepresentation()) + 2), 0, 4);
			break;
		}
		case 0x48: {
			stream.write(BitConverter.getBytesInt32(16), 0, 4);
			break;
		}
		case 0x102: {
			stream.write(BitConverter.getBytesInt32(source.getBytes().length), 0, 4);
			break;
		}
		case 0x1002:
		case 0x1003:
		case 0x1004:
		case 0x1005:
		case 0x1006:
		case 0x1007:
		case 0x1014:
		case 0x101E:
		case 0x101F:
		case 0x1040:
		case 0x1048:
		case 0x1102: {
			// Multi-valued size is the element count times the per-element size from TagSizes; for
			// example 3 elements whose TagSizes.sizeOf value is 8 record 24.
			stream.write(BitConverter.getBytesInt32(source.toList().size() * TagSizes.sizeOf(source.getPropertyType())), 0, 4);
			break;
		}
		default: {
			throw new com.aspose.email.system.exceptions.ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		}
		}
		// Pads with zeros up to streamOffset + 16, measured against the stream length, so it
		// matches the position only when writing at the end; the 8 fixed bytes plus a 4-byte size
		// leave 4 pad bytes, and a negative count writes nothing.
		int padCount = (int) ((streamOffset + 16) - stream.getLength());
		for (int i = 0; i < padCount; i++) {
			stream.writeByte((byte) 0x0);
		}
	}

	/**
	 * Casts the value to the boxed type its property type implies, so a mismatched object throws
	 * ClassCastException; a type with no case throws ArgumentOutOfRangeException.
	 */
	static protected void writeValue(com.aspose.email.system.io.Stream stream, Object value, int propertyType) {
		switch (propertyType) {
		case 0x2: {
			stream.write(BitConverter.getBytesInt16((Short) value), 0, 2);
			break;
		}
		case 0x3:
		case 0xA: {
			stream.write(BitConverter.getBytesInt32((Integer) value), 0, 4);
			break;
		}
		case 0x4: {
			stream.write(BitConverter.getBytesSingle((Float) value), 0, 4);
			break;
		}
		case 0x5: {
			stream.write(BitConverter.getBytesDouble((Double) value), 0, 8);
			break;
		}
		case 0x6: {
			stream.write(BitConverter.getBytesInt64((Long) value), 0, 8);
			break;
		}
		case 0x7: {
			// The date is cloned and written as an OLE Automation date double in 8 bytes.
			stream.write(BitConverter.getBytesDouble(((com.aspose.email.system.DateTime) value).Clone().toOADate()), 0, 8);
			break;
		}
		case 0xB: {
			stream.writeByte(com.aspose.email.internal.b.ObjectConverter.toByte(value));
			break;
		}
		case 0xD: {
			stream.write(BitConverter.getBytesInt64((Long) value), 0, 8);
			break;
		}
		case 0x14: {
			stream.write(BitConverter.getBytesInt64((Long) value), 0, 8);
			break;
		}
		case 0x40: {
			// Type 0x40 stores the date as a UTC file time in 8 bytes.
			stream.write(BitConverter.getBytesInt64(((com.aspose.email.system.DateTime) value).Clone().toFileTimeUtc()), 0, 8);
			break;
		}
		case 0x48: {
			// Writes exactly 16 bytes taken from the group's byte array.
			stream.write(((PropertyGroup) value).toByteArray(), 0, 16);
			break;
		}
		default: {
			throw new com.aspose.email.system.exceptions.ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		}
		}
	}

	/**
	 * Each element is written with only the low 12 bits of the type, so 0x1003 elements go out as
	 * 0x3 values; element types that writeValue lacks, such as 0x1E from 0x101E, throw
	 * ArgumentOutOfRangeException.
	 */
	public void writeMulti(SectionList sl, com.aspose.email.system.io.Stream stream, MessageObjectProperty source, CodePageHolder cp) {
		writeHeader(stream, source, cp);
		com.aspose.email.system.io.MemoryStream streamValue = new com.aspose.email.system.io.MemoryStream();
		{
			com.aspose.email.system.collections.IList listOfValues = source.toList();
			Object value = null;
			for (Iterator value_Iterator = listOfValues.iterator(); value_Iterator.hasNext();) {
				value = (Object) value_Iterator.next();
				writeValue(streamValue, value, TagSizes.low12Bits(source.getPropertyType()));
			}
		}
		String nameOfTheStream = StreamNames.getStreamName(source.getPropertyTag());
		sl.putStream(nameOfTheStream, streamValue);
	}

}

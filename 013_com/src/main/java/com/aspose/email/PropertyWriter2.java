/*
 * Serializes one message property. writeHeader appends a 16-byte entry to output: the tag, the
 * flags, and either an inline value or a size. writeProperty checks its arguments and then calls
 * writeHeader; fixed-size scalar types need nothing more, because their value sits in the entry.
 * Subclasses call writeProperty first and then add the property's data to parent as named streams,
 * while writeMultiValue packs list items with writeValue into one stream under the tag.
 */
package com.aspose.email;

import com.aspose.email.internal.core.ByteStringConverter;
import com.aspose.email.internal.b.GuidGenerator;
import com.aspose.email.internal.text.Encodings;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.util.Iterator;

class PropertyWriter2
{

	protected static void writeHeader(Stream output, MessageObjectProperty property, ResultHolder stringEncoding) {
		// Save start position so that we can add padding later
		long start = output.getPosition();
		// Write property tag
		output.write(BitConverter.getBytesUInt32(property.getPropertyTag()), 0, 4);
		// Write Flags
		output.write(new byte[] { (byte) property.getFlags(), 0, 0, 0 }, 0, 4);
		// Fixed-size scalar types store their value in the entry itself, and every other type
		// stores a 32-bit byte count for data kept in separate streams.
		switch (property.getPropertyType()) {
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
		case 64: {
			Object value = property.getValue();
			writeValue(output, value, property.getPropertyType());
			break;
		}

		case 258:
			output.write(BitConverter.getBytesInt32(property.toByteArray().length), 0, 4);
			break;

		case 30: {
			Encodings enc = stringEncoding.getValue();
			if (enc == null)
				enc = EncodingHelper.getDefaultEncoding();
			// The count is the encoded text length plus one byte; a null encoding in the holder
			// falls back to the default encoding.
			output.write(BitConverter.getBytesInt32(enc.getByteCount(property.toStringRepresentation()) + 1), 0, 4);
			break;
		}
		case 31:
			// Two bytes are added to the encoded length: "ab" encodes to 4 bytes, so 6 is written.
			output.write(BitConverter.getBytesInt32(Encodings.unicode().getByteCount(property.toStringRepresentation()) + 2), 0, 4);
			break;
		case 72:
			output.write(BitConverter.getBytesInt32(16), 0, 4);
			break;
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
			// The size is the item count times the per-item size from getTypeSize; three values of
			// type 4098 give 3 * 2 = 6.
			output.write(BitConverter.getBytesInt32(property.toList().size() * PropertyTypes.getTypeSize(property.getPropertyType())), 0, 4);
			break;
		default:
			throw new ArgumentOutOfRangeException(
					ResourceStringDecoder.decode(new byte[] {}),
					ResourceStringDecoder.decode(new byte[] {}));
		}

		// Add padding at the end (always 16 byte length)
		int paddingLength = (int) (start + 16 - output.getLength());
		// Padding is measured against the stream's length. Tag, flags and a 2-byte short make 10
		// bytes and get 6 zero bytes, while an 8-byte value fills the entry and gets none.
		for (int i = 0; i < paddingLength; ++i)
			output.writeByte((byte) 0);
	}

	/**
	 * Writes one value in its fixed-size binary form; the value must be the boxed type that its
	 * case casts to, or the cast throws.
	 */
	protected static void writeValue(Stream output, Object value, int valueType) {

		switch (valueType) {

		case 2:
			output.write(BitConverter.getBytesInt16((Short) value), 0, 2);
			break;
		case 3:
		case 10:
			output.write(BitConverter.getBytesInt32((Integer) value), 0, 4);
			break;
		case 4:
			output.write(BitConverter.getBytesSingle((Float) value), 0, 4);
			break;
		case 5:
			output.write(BitConverter.getBytesDouble((Double) value), 0, 8);
			break;
		case 6:
			output.write(BitConverter.getBytesInt64((Long) value), 0, 8);
			break;
		case 11:
			byte boolByte = ByteStringConverter.convertToByte(value);
			output.writeByte(boolByte);
			break;
		case 7:
			// Type 7 is written as an OLE Automation date double, while type 64 below is written
			// as a UTC file time in a 64-bit integer.
			output.write(BitConverter.getBytesDouble(((DateTime) value).Clone().toOADate()), 0, 8);
			break;
		case 13:
			output.write(BitConverter.getBytesInt64((Long) value), 0, 8);
			break;
		case 20:
			output.write(BitConverter.getBytesInt64((Long) value), 0, 8);
			break;
		case 64:
			output.write(BitConverter.getBytesInt64(((DateTime) value).Clone().toFileTimeUtc()), 0, 8);
			break;
		case 72:
			output.write(((GuidGenerator) value).toBytes(), 0, 16);
			break;
		default:
			throw new ArgumentOutOfRangeException(
					ResourceStringDecoder.decode(new byte[] {}),
					ResourceStringDecoder.decode(new byte[] {}));
		}

	}

	/**
	 * Rejects a null parent, property or encoding holder before writing the header entry.
	 */
	public void writeProperty(PropertyNode parent, Stream output, MessageObjectProperty property, ResultHolder stringEncoding) {
		if (parent == null)
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[] {}));
		if (property == null)
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[] {}));
		if (stringEncoding == null)
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[] {}));

		writeHeader(output, property, stringEncoding);
	}

	public final < T > void writeMultiValue(PropertyNode parent, Stream output, MessageObjectProperty property, ResultHolder stringEncoding) {
		writeHeader(output, property, stringEncoding);
		// Create Stream from all data items
		MemoryStream values = new MemoryStream();
		// Write items to the stream
		Iterator iterator = property.toList().iterator();
		while (iterator.hasNext()) {
			Object obj = iterator.next();
			// Items use the single-value type: getPropertyId keeps the low 12 bits, so 4098
			// becomes 2 and 4160 becomes 64.
			writeValue(values, obj, PropertyTypes.getPropertyId(property.getPropertyType()));
		}
		parent.addStream(MessageFormatHelper.formatBytes(property.getPropertyTag()), values);
	}
}

/*
 * Builds 16-byte property records and the element streams of fixed-size multi-valued properties.
 * writePropertyRecord writes the tag, a flag byte and three zero bytes, then either the scalar
 * value or a 4-byte size, and zero-pads to 16 bytes. writeValue encodes one scalar by type code.
 * writeMultiValue writes the record and then puts every element into a new stream named from the
 * tag.
 */
package com.aspose.email;

import com.aspose.email.internal.text.EncodingHelper;
import com.aspose.email.internal.b.BooleanConverter;
import com.aspose.email.internal.util.Guid;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.IList;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.io.MemoryStream;

class MapiPropertyWriter {
	/**
	 * Each value must be boxed as its code expects, or the cast throws ClassCastException; a code
	 * not listed here throws ArgumentOutOfRangeException.
	 */
	protected static void writeValue(com.aspose.email.system.io.Stream output,
			Object value, int type) {
		switch(type) {
			case 7: {
				// Code 7 becomes an OLE automation date double, while code 64 below stores the
				// same DateTime type as a UTC file time.
				DateTime clonedValue = ((DateTime) value).Clone();
				output.write(BitConverter.getBytesDouble(clonedValue.toOADate()), 0, 8);
				break;
			}
			case 2:
				output.write(BitConverter.getBytesInt16(((Short) value)), 0, 2);
				break;
			case 3:
			case 10:
				output.write(BitConverter.getBytesInt32(((Integer) value)), 0, 4);
				break;
			case 64:
				output.write(BitConverter.getBytesInt64(((DateTime) value).Clone()
						.toFileTimeUtc()), 0, 8);
				break;
			case 20:
				output.write(BitConverter.getBytesInt64(((Long) value)), 0, 8);
				break;
			case 13:
				output.write(BitConverter.getBytesInt64(((Long) value)), 0, 8);
				break;
			case 6:
				output.write(BitConverter.getBytesInt64(((Long) value)), 0, 8);
				break;
			case 4:
				output.write(BitConverter.getBytesSingle(((Float) value)), 0, 4);
				break;
			case 5:
				output.write(BitConverter.getBytesDouble(((Double) value)), 0, 8);
				break;
			case 11:
				// Only one byte is written, so a boolean record gets seven padding bytes: 4 + 4 +
				// 1 = 9.
				output.writeByte(BooleanConverter.toByte(value));
				break;
			case 72: {
				Guid t = (Guid) value;
				output.write(t.toByteArray(), 0, 16);
				break;
			}
			default:
				throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}),
						StringDecoder.decode(new byte[]{}));
		}
	}

	/**
	 * Rejects a null outStreams, property or context, yet writes only the record to output.
	 */
	public void writeProperty(StreamDictionary outStreams,
			com.aspose.email.system.io.Stream output, MessageObjectProperty property,
			ContextHolder context) {
		if (outStreams == null) {
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		if (property == null) {
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		if (context == null) {
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		writePropertyRecord(output, property, context);
	}

	protected static void writePropertyRecord(com.aspose.email.system.io.Stream output,
			MessageObjectProperty property, ContextHolder context) {
		long startPos;
		// Padding compares this start with the stream length, so output is expected to be
		// positioned at its end.
		startPos = output.getPosition();
		output.write(BitConverter.getBytesUInt32(property.getPropertyTag()), 0, 4);
		// Only the low eight bits of the flags are kept.
		output.write(new byte[]{((byte) property.getFlags()),0,0,0}, 0, 4);
		switch(property.getPropertyType()) {
			case 7:
			case 2:
			case 3:
			case 10:
			case 20:
			case 11:
			case 13:
			case 4:
			case 5:
			case 6:
			case 64:
				// These values are stored inline: a 4-byte integer gives 12 bytes plus 4 of
				// padding, and an 8-byte value fills the record.
				writeValue(output, property.getValue(), property.getPropertyType());
				break;
			case 31: {
				// Records the Unicode byte count plus 2, so text that encodes to 4 bytes records
				// 6; the characters themselves are not written to output.
				output.write(BitConverter.getBytesInt32(EncodingHelper
						.getUnicode().getByteCount(property.toStringRepresentation()) + 2), 0, 4);
				break;
			}
			case 30: {
				EncodingHelper encoding;
				// When the context has no encoding, the system code page encoding is used; the
				// count gets 1 added, so 5 bytes record 6.
				if ((encoding = context.getContext()) == null) {
					encoding = CodepageDefaults.getSystemEncoding();
				}
				output.write(BitConverter.getBytesInt32(encoding
						.getByteCount(property.toStringRepresentation()) + 1), 0, 4);
				break;
			}
			case 72:
				// Only the fixed 16-byte length is recorded, not the GUID itself.
				output.write(BitConverter.getBytesInt32(16), 0, 4);
				break;
			case 258:
				output.write(BitConverter.getBytesInt32(property.getBytesValue()
						.length), 0, 4);
				break;
			case 4116:
				// Multi-valued codes record the list size times the element size, so 3 elements at
				// an element size of 4 give 12, and an empty list gives 0.
				output.write(BitConverter.getBytesInt32(property.toList()
						.size() * PropertyTypeHelper.elementSize(property
								.getPropertyType())), 0, 4);
				break;
			case 4101:
				output.write(BitConverter.getBytesInt32(property.toList()
						.size() * PropertyTypeHelper.elementSize(property
								.getPropertyType())), 0, 4);
				break;
			case 4168:
				output.write(BitConverter.getBytesInt32(property.toList()
						.size() * PropertyTypeHelper.elementSize(property
								.getPropertyType())), 0, 4);
				break;
			case 4103:
				output.write(BitConverter.getBytesInt32(property.toList()
						.size() * PropertyTypeHelper.elementSize(property
								.getPropertyType())), 0, 4);
				break;
			case 4160:
				output.write(BitConverter.getBytesInt32(property.toList()
						.size() * PropertyTypeHelper.elementSize(property
								.getPropertyType())), 0, 4);
				break;
			case 4099:
				output.write(BitConverter.getBytesInt32(property.toList()
						.size() * PropertyTypeHelper.elementSize(property
								.getPropertyType())), 0, 4);
				break;
			case 4098:
				output.write(BitConverter.getBytesInt32(property.toList()
						.size() * PropertyTypeHelper.elementSize(property
								.getPropertyType())), 0, 4);
				break;
			case 4127:
				output.write(BitConverter.getBytesInt32(property.toList()
						.size() * PropertyTypeHelper.elementSize(property
								.getPropertyType())), 0, 4);
				break;
			case 4354:
				output.write(BitConverter.getBytesInt32(property.toList()
						.size() * PropertyTypeHelper.elementSize(property
								.getPropertyType())), 0, 4);
				break;
			case 4126:
				output.write(BitConverter.getBytesInt32(property.toList()
						.size() * PropertyTypeHelper.elementSize(property
								.getPropertyType())), 0, 4);
				break;
			case 4100:
				output.write(BitConverter.getBytesInt32(property.toList()
						.size() * PropertyTypeHelper.elementSize(property
								.getPropertyType())), 0, 4);
				break;
			case 4102:
				output.write(BitConverter.getBytesInt32(property.toList()
						.size() * PropertyTypeHelper.elementSize(property
								.getPropertyType())), 0, 4);
				break;
			default:
				throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}),
						StringDecoder.decode(new byte[]{}));
		}
		// pad the record up to 16 bytes
		int toFill;
		// A result of zero or less adds no padding, as when an 8-byte scalar already brings the
		// record to 16 bytes.
		toFill = (int)(startPos + 16L - output.getLength());
		for (int i=0; i< toFill; i++) output.writeByte( (byte) 0);
	}

	public final void writeMultiValue(StreamDictionary outStreams,
			com.aspose.email.system.io.Stream output, MessageObjectProperty property,
			ContextHolder context) {
		writePropertyRecord(output, property, context);
		MemoryStream newStream;
		newStream = new MemoryStream();
		IList values;
		values = property.toList();
		for (Object value : values) {
			// Elements are encoded as the element type: 4099 is 0x1003, its low twelve bits give
			// 3, so each element is written as a 4-byte integer.
			writeValue(newStream, value, PropertyTypeHelper.maskToTwelveBits(property.getPropertyType()));
		}
		outStreams.addStream(
				ImapTokens.formatLong(property.getPropertyTag()),
				newStream);
	}
}

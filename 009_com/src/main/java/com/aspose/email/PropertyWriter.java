/*
 * Builds the 16-byte property-stream entries for message properties and, for variable-length or
 * multi-value types, the companion data stored in a PropertyBag. writeProperty checks its
 * arguments and calls writeHeader, which emits a 4-byte tag, 4 flag bytes, then either the inline
 * value via writeValue or a 4-byte size, and zero-pads to 16 bytes. Subclasses call writeProperty
 * first and then add their data as a sub-stream.
 */
package com.aspose.email;

import java.util.Iterator;

import com.belvovio.parser.internal.encoding.unicode.l;
import com.belvovio.parser.internal.conversion.K;
import com.belvovio.parser.internal.conversion.W;
import com.belvovio.parser.internal.c.a.e.system.d;
import com.belvovio.parser.internal.exceptions.f;
import com.belvovio.parser.internal.c.a.e.system.g;
import com.belvovio.parser.internal.system.io.e;

class PropertyWriter {
	public void writeProperty(PropertyBag propertyBag, e stream, MessageObjectProperty property,
			ReaderContext context) {

		// The stream argument is not checked; only the bag, property and context must be non-null,
		// and each failure throws the same exception type.
		if (propertyBag == null) {
			throw new com.belvovio.parser.internal.c.a.e.s.exceptions.e(StringDecoder.decode(new byte[] {}));
		}

		if (property == null) {
			throw new com.belvovio.parser.internal.c.a.e.s.exceptions.e(StringDecoder.decode(new byte[] {}));
		}

		if (context == null) {
			throw new com.belvovio.parser.internal.c.a.e.s.exceptions.e(StringDecoder.decode(new byte[] {}));
		}

		writeHeader(stream, property, context);
	}

	protected static void writeHeader(e stream, MessageObjectProperty property, ReaderContext context) {
		// property string value
		String value;
		// string encoding
		l encoding;

		long startPos = stream.getPosition();

		// write property tag
		stream.write(d.bv(property.getPropertyTag()), 0, 4);

		// write flags
		byte[] bytes = new byte[] { (byte) property.getFlags(), 0, 0, 0 };
		// Only the low byte of the flags is kept; the other three flag bytes are always zero.
		stream.write(bytes, 0, 4);

		switch (property.getPropertyType()) {
		case 2:
		case 3:
		case 4:
		case 5:
		case 6:
		case 7:
		case 64:
		case 13:
		case 10:
		case 20:
		case 11:
			// Fixed-size scalars are stored inline in the entry's 8-byte value field rather than
			// in a sub-stream.
			writeValue(stream, property.getValue(), property.getPropertyType());
			break;
		case 258:
			stream.write(d.sT(property.getBinaryValue().length), 0, 4);
			break;
		case 31:
			value = property.toStringRepresentation();
			// The size counts the encoded text plus a two-byte terminator; type 30 below adds one
			// byte instead and falls back to the default charset when the context has no encoding.
			bytes = d.sT(l.t().a(value) + 2);
			stream.write(bytes, 0, 4);
			break;
		case 30:
			value = property.toStringRepresentation();
			encoding = context.getEncoding();
			if (encoding == null) {
				encoding = EncodingUtils.getDefaultCharset();
			}
			bytes = d.sT(encoding.a(value) + 1);
			stream.write(bytes, 0, 4);
			break;
		case 4102:
		case 4100:
		case 4101:
		case 4103:
		case 4098:
		case 4099:
		case 4168:
		case 4116:
		case 4126:
		case 4127:
		case 4354:
		case 4160:
			// Size is element count times element size, e.g. three 0x1003 values give 3 × 4 = 12;
			// string and binary lists count 4 and 8 bytes per element from getTypeSize.
			bytes = d
					.sT(property.toList().size() * PropertyTypeUtils.getTypeSize(property.getPropertyType()));
			stream.write(bytes, 0, 4);
			break;
		case 72:
			bytes = d.sT(16);
			stream.write(bytes, 0, 4);
			break;
		default:
			throw new f(StringDecoder.decode(new byte[] {}),
					StringDecoder.decode(new byte[] {}));

		}

		// Pads with zeros up to startPos + 16; the count is measured from the stream length, so
		// the layout holds when writing happens at the end of the stream.
		long padCount = startPos + 16;
		long curPos = stream.getLength();
		padCount = padCount - curPos;
		for (int i = 0; i < padCount; i++) {
			stream.writeByte((byte) 0);
		}
	}

	protected static void writeValue(e stream, Object value, int type) {
		byte[] bytes;

		switch (type) {
		case 2:
			bytes = d.H((Short) value);
			stream.write(bytes, 0, 2);
			break;
		case 3:
		case 10:
			bytes = d.sT((Integer) value);
			stream.write(bytes, 0, 4);
			break;
		case 4:
			bytes = d.O((Float) value);
			stream.write(bytes, 0, 4);
			break;
		case 5:
			bytes = d.bS((Double) value);
			stream.write(bytes, 0, 8);
			break;
		// Type 72 is reached only through writeMultiValueProperty, since writeHeader records a
		// single GUID's 16-byte size instead of its value.
		case 72:
			W guid = (W) value;
			bytes = guid.a();
			stream.write(bytes, 0, 16);
			break;
		case 7:
			bytes = d.bS(((g) value).bAZ().bAQ());
			stream.write(bytes, 0, 8);
			break;
		case 64:
			bytes = d.bw(((g) value).bAZ().bAS());
			stream.write(bytes, 0, 8);
			break;
		case 13:
			bytes = d.bw((Long) value);
			stream.write(bytes, 0, 8);
			break;
		case 20:
			bytes = d.bw((Long) value);
			stream.write(bytes, 0, 8);
			break;
		case 6:
			bytes = d.bw((Long) value);
			stream.write(bytes, 0, 8);
			break;
		case 11:
			stream.writeByte(K.b(value));
			break;
		default:
			throw new f(StringDecoder.decode(new byte[] {}),
					StringDecoder.decode(new byte[] {}));
		}
	}

	/**
	 * Unlike writeProperty, no null checks run before writeHeader here.
	 */
	public final <T> void writeMultiValueProperty(PropertyBag propertyBag, e stream,
			MessageObjectProperty property, ReaderContext context) {
		// write header
		writeHeader(stream, property, context);

		com.belvovio.parser.internal.c.a.e.s.io.d subStream = new com.belvovio.parser.internal.c.a.e.s.io.d();

		Iterator it = property.toList().iterator();
		while (it.hasNext()) {
			// Masking to 12 bits turns the multi-value type into its element type, e.g. 0x1003
			// becomes 3 and each element is written as 4 bytes, one after another in the same
			// sub-stream.
			writeValue(subStream, it.next(), PropertyTypeUtils.getPropertyId(property.getPropertyType()));
		}

		propertyBag.addStream(PropertyNameFormatter.getStreamName(property.getPropertyTag()), subStream);
	}
}

/*
 * Accumulates bytes in memory from bytes, chars and UTF-8 encoded strings, with each append
 * returning this for chaining; toByteArray and toString read everything appended so far.
 */
package com.aspose.email;

import com.aspose.email.internal.text.Encoding;
import com.aspose.ms.System.StringHelper;

/** 
 Represents Byte builder class. 
*/
class ByteBuilder2 {
	private final java.io.ByteArrayOutputStream buffer = new java.io.ByteArrayOutputStream();
	
	final ByteBuilder2 append(char ch) {
		// The cast keeps only the low 8 bits, so 'A' (0x41) stays 0x41 while '€' (0x20AC) is
		// stored as 0xAC.
		return append((byte)ch);
	}
	
	final ByteBuilder2 append(byte intValue) {
		buffer.write(intValue);
		return this;
	}
	
	final ByteBuilder2 append(byte[] byteArray) {
		return append(byteArray, 0, byteArray.length);
	}
	
	final ByteBuilder2 append(byte[] byteArray, int startIndex, int count) {
		if (byteArray == null) {
			// A null array is ignored instead of written.
			return this;
		}
	
		buffer.write(byteArray, startIndex, count);
		return this;
	}
	
	final ByteBuilder2 append(String value) {
		return append(value, 0, value.length());
	}
	
	final ByteBuilder2 appendFormat(String value, Object... args) {
		return append(StringHelper.format(value, args));
	}
	
	final ByteBuilder2 append(String value, int startIndex, int count) {
		// startIndex and count select characters, and only that substring is encoded, so more than
		// count bytes may be written for non-ASCII text.
		byte[] byteArray = Encoding.getUTF8().encode(StringHelper.substring(value, startIndex, count));
	
		try {
			buffer.write(byteArray);
		} catch (java.io.IOException e) {
			// write(byte[]) declares IOException, which is rethrown as the library's own
			// IOException with the same message.
			throw new com.aspose.email.system.exceptions.IOException(e.getMessage());
		}

		return this;
	}
	
	final byte[] toByteArray() {
		return buffer.toByteArray();
	}

	@Override
	public String toString() {
		// Decodes all bytes appended so far as UTF-8.
		return Encoding.getUTF8().decode(toByteArray());
	}
}

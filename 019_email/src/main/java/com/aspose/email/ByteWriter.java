/*
 * Builds a byte array step by step; every append method returns the writer so calls can be
 * chained. Strings pass through the default text encoding, while chars and bytes are written as
 * raw single bytes.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.TextEncoding;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

 class ByteWriter {
	private final ByteArrayOutputStream buffer = new ByteArrayOutputStream();

	final ByteWriter appendChar(char c) {
		// The cast keeps only the low 8 bits: 'A' (0x41) stays 0x41, but U+0141 also becomes 0x41.
		// Chars above 0xFF therefore need appendString.
		return appendByte((byte) c);
	}

	final ByteWriter appendByte(byte b) {
		buffer.write(b);

		return this;
	}

	final ByteWriter appendBytes(byte[] b) {
		return appendBytes(b, 0, b.length);
	}

	final ByteWriter appendBytes(byte[] b, int index, int length) {
		if (b == null)
			return this;

		buffer.write(b, index, length);

		return this;
	}

	final ByteWriter appendString(String value) {
		return appendEncodedString(value, 0, value.length());
	}

	final ByteWriter appendFormat(String value, Object... args) {
		return appendString(StringHelper.format(value, args));
	}

	final ByteWriter appendEncodedString(String value, int startIndex, int length) {
		// Encodes only the substring of length chars starting at startIndex; appendString passes
		// the whole string.
		byte[] encoded = TextEncoding.getDefault().getBytes(StringHelper.substring(value, startIndex, length));
		try {
			buffer.write(encoded);
		}
		catch (IOException e) {
			throw new com.aspose.email.system.exceptions.IOException(e.getMessage());
		}

		return this;
	}

	final byte[] toByteArray() {
		return buffer.toByteArray();
	}

	@Override
	public String toString() {
		// Decodes with the same default encoding the string appends used, so text written through
		// appendString reads back unchanged.
		return TextEncoding.getDefault().getString(toByteArray());
	}
}

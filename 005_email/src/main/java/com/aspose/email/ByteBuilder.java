/*
 * Collects bytes in an in-memory buffer through chained write calls, each returning the same
 * builder. Strings are encoded with the getUtf8 encoder on the way in, and the same encoder
 * decodes the buffer in toString.
 */
package com.aspose.email;

import com.aspose.email.internal.text.AsciiEncoder;
import com.aspose.ms.System.StringHelper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

class ByteBuilder {
	private final ByteArrayOutputStream buffer = new ByteArrayOutputStream();

	final ByteBuilder writeChar(char c) {
		// The byte cast keeps only the low eight bits of the char, so characters above 255 lose
		// their high bits.
		return writeByte((byte) c);
	}

	final ByteBuilder writeByte(byte value) {
		buffer.write(value);
		return this;
	}

	final ByteBuilder writeBytes(byte[] bytes) {
		return writeBytesRange(bytes, 0, bytes.length);
	}

	final ByteBuilder writeBytesRange(byte[] bytes, int off, int len) {
		// A null array writes nothing here, but writeBytes reads bytes.length before it gets here.
		if (bytes == null)
			return this;

		buffer.write(bytes,off,len);
		return this;
	}

	final ByteBuilder writeString(String value) {
		return writeStringRange(value, 0, value.length());
	}

	final ByteBuilder writeFormatted(String format, Object... args) {
		return writeString(StringHelper.format(format, args));
	}

	final ByteBuilder writeStringRange(String s, int off, int len) {
		// Only the selected slice is encoded, and it goes into the buffer in one write. An
		// IOException from that write is rethrown as the unchecked IOException type from the
		// system.exceptions package.
		byte[] barray = AsciiEncoder.getUtf8().encode(StringHelper.substring(s, off, len));
		try {
			buffer.write(barray);
		} catch (IOException e) {
			throw new com.aspose.email.system.exceptions.IOException(e.getMessage());
		}
		return this;
	}

	final byte[] toBytes() {
		byte[] barray = buffer.toByteArray();
		return barray;
	}

	@Override
	public String toString() {
		// Decodes the whole buffer with the same encoder that writeStringRange uses.
		byte[] xx = toBytes();
		return AsciiEncoder.getUtf8().decode(xx);
	}

}

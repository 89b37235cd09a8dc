/*
 * Static helpers for measuring, writing and reading length-prefixed strings on OffsetStream and
 * byte arrays. The single-byte-length form uses the default encoding and is capped at 255 bytes.
 * The Unicode form stores a 32-bit character count followed by two bytes per character, and
 * readUnicodeString and writeUnicodeString both swap each character's two bytes. getBytesPerSample
 * maps a bit depth to a byte width.
 */
package com.belvovio.parser.internal.c.a.i.t.layout;

import com.belvovio.parser.internal.graphics.OffsetStream;
import com.belvovio.parser.internal.core.lib.imaging.exceptions.imageformats.WebpException;
import com.belvovio.parser.internal.core.t.Exceptions.ArgumentException;
import com.belvovio.parser.internal.encoding.EncodingProvider;
import com.belvovio.parser.internal.imaging.pixels.ByteConverter;
import com.belvovio.parser.internal.c.a.i.t.util2.MathHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;

public final class PascalString {
	final public static void validate(String pascalString) {
		// A null string passes, and the limit counts chars, not encoded bytes.
		if ((pascalString != null) && (pascalString.length() > 255)) {
			throw new WebpException(
					StringHelper.formatWithArgs("The pascal string cannot exceed {0} characters",
							new Object[] { Integer.valueOf(255) }));
		}
	}

	final public static int getPascalSize(String pascalString) {
		// Starts at 4 for the count field, so a null string measures 4 bytes; the Unicode byte
		// count is added on top.
		int size = 4;
		if (pascalString != null) {
			size += EncodingProvider.getUnicode().getByteCount(pascalString);
		}
		return size;
	}

	final public static void writePascalString(OffsetStream stream, String pascalString) {
		// Writes only the encoded bytes, with no length prefix.
		stream.write(EncodingProvider.getDefault().encode(pascalString));
	}

	public static int getShortSize(String str) {
		// Counts chars plus one length byte; a null str throws NullPointerException.
		return 1 + str.length();
	}

	public static int writePascalStringSized(OffsetStream stream, String str) {
		if (str == null) {
			str = StringHelper.empty;
		}

		byte[] buffer = EncodingProvider.getDefault().encode(str);
		// A 300-byte encoding writes length 255 and only its first 255 bytes, and the method
		// returns 256.
		int length = MathHelper.min(255, buffer.length);
		// The cast keeps the low 8 bits, so 255 is stored as 0xFF.
		stream.writeByte((byte) length);
		stream.write(buffer, 0, length);

		return 1 + length;
	}

	public static String readUnicodeString(byte[] data, int offset) {
		int length = ByteConverter.readInt32(data, offset);
		// Computed in long so a large length cannot overflow. With 10 bytes at offset 0, at most 3
		// characters fit after the 4-byte count.
		if (length < 0 || (long) length * 2 > (long) data.length - offset - 4) {
			throw new WebpException("The unicode string length exceeds the available data.");
		}
		byte[] buffer = new byte[length * 2];
		System.arraycopy(data, offset + 4, buffer, 0, buffer.length);
		// Swap the byte order of every two-byte character.
		for (int i = 0; i < length; i++) {
			byte temp = buffer[i * 2];
			buffer[i * 2] = buffer[i * 2 + 1];
			buffer[i * 2 + 1] = temp;
		}
		return EncodingProvider.getUnicode().decode(buffer, 0, buffer.length);
	}

	public static String readUnicodeString(byte[] data) {
		return readUnicodeString(data, 0);
	}

	public static int getBytesPerSample(int bitDepth) {
		switch (bitDepth) {
		case 1:
		// Both 1-bit and 8-bit samples take one byte; any depth other than 1, 8, 16 or 32 throws
		// ArgumentException.
		case 8:
			return 1;
		case 16:
			return 2;
		case 32:
			return 4;
		default:
			throw new ArgumentException("Invalid bit depth.");
		}
	}

	public static void writeUnicodeString(OffsetStream stream, String value) {
		if (value == null) {
			value = StringHelper.empty;
		}
		// The prefix is the char count, not the byte count, which is the count readUnicodeString
		// multiplies by 2.
		stream.write(ByteConverter.intToBytes(value.length()));
		byte[] buffer = new byte[value.length() * 2];
		for (int i = 0; i < value.length(); i++) {
			byte[] tmp = EncodingProvider.getUnicode().getBytes(new char[] { value.charAt(i) });
			// Each char is encoded alone and its first two bytes are stored swapped, the same swap
			// readUnicodeString applies when reading.
			buffer[i * 2] = tmp[1];
			buffer[i * 2 + 1] = tmp[0];
		}
		stream.write(buffer);
	}
}

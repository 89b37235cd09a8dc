/*
 * Holds a length-prefixed UTF-16LE string as raw bytes: a 4-byte length, then the text, a zero
 * terminator and padding to a multiple of 4.
 */
package com.aspose.slides.binary;

import com.aspose.slides.runtime.convert.StringUtils;
import com.aspose.slides.ms.convert.text.CodePageEncoding;

public class PrefixedString {
	public int getLength() {
		return ByteIO.readInt(data, 0);
	}

	private byte[] data;

	public byte[] getData() {
		return data;
	}

	public PrefixedString() {
		data = new byte[] { 0, 0, 0, 0 };
	}

	public PrefixedString(byte[] data) {
		this.data = new byte[data.length];
		System.arraycopy(data, 0, this.data, 0, data.length);
	}

	@Override		
	public String toString() {
		// Decodes only the bytes counted by the prefix and strips trailing zero characters.
		return StringUtils.trimTrailing(CodePageEncoding.getUtf16LittleEndian().getString(data, 4, getLength()), (char)0);
	}

	public void setString(String value) {
		value = StringUtils.trimTrailing(value, (char)0);
		// 4-byte length, UTF-16 text and a terminator, padded to a multiple of 4
		int arrayLength = 4 + value.length() * 2 + 2;
		// For "ab": 4 + 4 + 2 = 10, offset 2, padded to 12, and the prefix stores 8; the bytes
		// after the text stay zero and form the terminator and padding.
		int offset = arrayLength % 4;
		if (offset != 0)
			arrayLength = arrayLength - offset + 4;
		data = new byte[arrayLength];
		System.arraycopy(CodePageEncoding.getUtf16LittleEndian().getBytes(value),0,data,4, value.length() * 2);
		ByteIO.writeInt(data, 0, arrayLength - 4);
	}
}

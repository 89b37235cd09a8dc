/*
 * Provides a decode-only Encoding that turns each byte into one character through
 * HexParser.toChar. A single shared instance is built in the static initializer. Every other
 * Encoding method throws, so the class can serve only for byte-to-string decoding.
 */
package com.aspose.email;

import com.aspose.email.internal.core.HexParser;
import com.aspose.email.internal.b.MathUtils;
import com.aspose.email.internal.text.Encoding;
import com.aspose.email.internal.text.TextBuilder;

class ByteEncoding extends Encoding
{
	public static ByteEncoding instance;

	static
	{
		instance = new ByteEncoding();
	}

	// Maps each byte of the range to one character; only decoding is supported.
	@Override
	public String decode(byte[] data, int index, int count)
	{
		TextBuilder sb = new TextBuilder();
		// The end index is clipped to the last array slot, so a count that runs past the array
		// stops early instead of failing. For example, length 5, index 3 and count 10 give end =
		// min(4, 12) = 4, so bytes 3 and 4 are read.
		int end = MathUtils.min(data.length - 1, index + count - 1);
		for (int i = index; i <= end; i++)
		{
			sb.append(HexParser.toChar(Byte.valueOf(data[i])));
		}
		return sb.toString();
	}

	@Override
	public int getByteCount(char[] chars, int index, int count)
	{
		// Byte counting, encoding and size queries are not supported and throw.
		throw new com.aspose.email.system.exceptions.Exception(ResourceStringReader.decodeString(new byte[]{}));
	}

	@Override
	public int getBytes(char[] chars, int charIndex, int charCount, byte[] bytes, int byteIndex)
	{
		throw new com.aspose.email.system.exceptions.Exception(ResourceStringReader.decodeString(new byte[]{}));
	}

	@Override
	public int getCharCount(byte[] bytes, int index, int count)
	{
		throw new com.aspose.email.system.exceptions.Exception(ResourceStringReader.decodeString(new byte[]{}));
	}

	@Override
	public int getChars(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex)
	{
		throw new com.aspose.email.system.exceptions.Exception(ResourceStringReader.decodeString(new byte[]{}));
	}

	@Override
	public int getMaxByteCount(int charCount)
	{
		throw new com.aspose.email.system.exceptions.Exception(ResourceStringReader.decodeString(new byte[]{}));
	}

	@Override
	public int getMaxCharCount(int byteCount)
	{
		throw new com.aspose.email.system.exceptions.Exception(ResourceStringReader.decodeString(new byte[]{}));
	}

}

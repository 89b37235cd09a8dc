/*
 * Supplies a shared encoding whose only working operation is decode, which maps each byte in a
 * range to one char through Convert.toChar. Every count and encode method throws an exception
 * instead.
 */
package com.aspose.email;

import com.aspose.email.internal.text.Encodings;
import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.internal.b.Convert;
import com.aspose.email.internal.b.IntegerHelper;

class AsciiEncoding extends Encodings
{
	public static AsciiEncoding INSTANCE = new AsciiEncoding();
	
	@Override
	public int getByteCount(char[] chars, int index, int count)
	{
		throw new com.aspose.email.system.exceptions.Exception(ResourceStringDecoder.decode(new byte[] {}));
	}

	@Override
	public int getBytes(char[] chars, int charIndex, int charCount, byte[] bytes, int byteIndex)
	{
		throw new com.aspose.email.system.exceptions.Exception(ResourceStringDecoder.decode(new byte[] {}));
	}

	@Override
	public int getCharCount(byte[] bytes, int index, int count)
	{
		throw new com.aspose.email.system.exceptions.Exception(ResourceStringDecoder.decode(new byte[] {}));
	}

	@Override
	public int getChars(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex)
	{
		throw new com.aspose.email.system.exceptions.Exception(ResourceStringDecoder.decode(new byte[] {}));
	}

	@Override
	public int getMaxByteCount(int charCount)
	{
		throw new com.aspose.email.system.exceptions.Exception(ResourceStringDecoder.decode(new byte[] {}));
	}

	@Override
	public int getMaxCharCount(int byteCount)
	{
		throw new com.aspose.email.system.exceptions.Exception(ResourceStringDecoder.decode(new byte[] {}));
	}

	@Override
	public String decode(byte[] bytes, int index, int count)
	{
		TextBuffer buffer = new TextBuffer();
		// The last index is clamped to the array end, so a count running past it is cut short.
		// With 5 bytes, index 2 and count 10, max is min(4, 11) = 4 and bytes 2 to 4 give three
		// chars. A count of 0 gives max = index - 1, so the loop is skipped and the result is
		// empty.
		int max = IntegerHelper.min(bytes.length - 1, index + count - 1);
		for (int i = index; i <= max; i++)
		{
			buffer.append(Convert.toChar(Byte.valueOf(bytes[i])));			
		}
		return buffer.toString();
	}
}

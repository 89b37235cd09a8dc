/*
 * Decodes a range of bytes into a string by converting each byte on its own and appending the
 * results to one buffer, through a single shared instance. Every other conversion this subclass
 * overrides throws, so it supports only byte-to-string decoding.
 */
package com.aspose.email;

import com.belvovio.parser.internal.encoding.unicode.l;
import com.belvovio.parser.internal.encoding.unicode.t;
import com.belvovio.parser.internal.conversion.E;
import com.belvovio.parser.internal.conversion.K;
import com.belvovio.parser.internal.exceptions.v;

class ByteStringDecoder extends l
{
	public static ByteStringDecoder instance = new ByteStringDecoder();

	@Override
	public String a(byte[] bytes, int offset, int count)
	{
		final t buffer = new t();

		// The last index is derived from both the array's final index and offset + count - 1. For
		// a 10-byte array with offset 2 and count 3, the two inputs are 9 and 4.
		final int last = E.b(bytes.length - 1, offset + count - 1);

		for (int k = offset; k <= last; ++k)
		{
			// Each byte is boxed and converted separately, so no byte is combined with its
			// neighbours into one character.
			buffer.V(K.b(Byte.valueOf(bytes[k])));
		}

		return buffer.toString();
	}

	@Override
	public int a(char[] chars, int offset, int count)
	{
		throw new v(StringDecoder.decode(new byte[]{ }));
	}

	@Override
	public int a(char[] chars, int charIndex, int charCount, byte[] bytes, int byteIndex)
	{
		throw new v(StringDecoder.decode(new byte[]{ }));
	}

	@Override
	public int b(final byte[] bytes, final int offset, final int count)
	{
		throw new v(StringDecoder.decode(new byte[]{ }));
	}

	@Override
	public int a(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex)
	{
		throw new v(StringDecoder.decode(new byte[]{ }));
	}

	@Override
	public int a(int value)
	{
		throw new v(StringDecoder.decode(new byte[]{ }));
	}

	@Override
	public int b(int value)
	{
		throw new v(StringDecoder.decode(new byte[]{ }));
	}
}

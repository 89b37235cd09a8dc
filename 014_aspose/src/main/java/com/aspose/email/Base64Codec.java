/*
 * Converts bytes to and from Base64, either as whole arrays or as streams. The array methods wrap
 * their data in in-memory streams, presize the output buffer and hand off to encodeStream or
 * decodeStream, which do the bit work with ENCODE_TABLE and DECODE_TABLE. Both tables are filled
 * once, when the class loads. Stream errors raised inside the array methods are rethrown
 * unchecked.
 */
package com.aspose.email;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;

class Base64Codec
{
	protected static final byte[] ENCODE_TABLE =
	{
		(byte) 0x41, (byte) 0x42, (byte) 0x43, (byte) 0x44,
		(byte) 0x45, (byte) 0x46, (byte) 0x47, (byte) 0x48, (byte) 0x49, (byte) 0x4a,
		(byte) 0x4b, (byte) 0x4c, (byte) 0x4d, (byte) 0x4e, (byte) 0x4f, (byte) 0x50,
		(byte) 0x51, (byte) 0x52, (byte) 0x53, (byte) 0x54, (byte) 0x55, (byte) 0x56,
		(byte) 0x57, (byte) 0x58, (byte) 0x59, (byte) 0x5a, (byte) 0x61, (byte) 0x62,
		(byte) 0x63, (byte) 0x64, (byte) 0x65, (byte) 0x66, (byte) 0x67, (byte) 0x68,
		(byte) 0x69, (byte) 0x6a, (byte) 0x6b, (byte) 0x6c, (byte) 0x6d, (byte) 0x6e,
		(byte) 0x6f, (byte) 0x70, (byte) 0x71, (byte) 0x72, (byte) 0x73, (byte) 0x74,
		(byte) 0x75, (byte) 0x76, (byte) 0x77, (byte) 0x78, (byte) 0x79, (byte) 0x7a,
		(byte) 0x30, (byte) 0x31, (byte) 0x32, (byte) 0x33, (byte) 0x34, (byte) 0x35,
		(byte) 0x36, (byte) 0x37, (byte) 0x38, (byte) 0x39, (byte) 0x2b, (byte) 0x2f

	};

	// -1: invalid, -2: whitespace (skipped), -3: '=' padding
	protected static final byte[] DECODE_TABLE = new byte[256];

	static
	{
		// Every byte value starts out invalid; then each encoding-table entry maps back to its
		// 6-bit index, and whitespace and padding get the markers listed above.
		for (int i = 0; i < DECODE_TABLE.length; i++)
		{
			DECODE_TABLE[i] = -1;
		}

		for (byte i = 0; i < ENCODE_TABLE.length; i++)
		{
			DECODE_TABLE[ENCODE_TABLE[i]] = i;
		}

		DECODE_TABLE[(byte) 0x20] = -2;
		DECODE_TABLE[(byte) 0x0a] = -2;
		DECODE_TABLE[(byte) 0x0d] = -2;
		DECODE_TABLE[(byte) 0x09] = -2;
		DECODE_TABLE[(byte) ('\f')] = -2;

		DECODE_TABLE[(byte) 0x3d] = -3;
	}

	public static String encodeToString(final byte[] bytes)
	{
		return encodeToString(bytes, false);
	}

	public static String encodeToString(final byte[] bytes, final boolean crlf)
	{
		try
		{
			return new String(encode(bytes, crlf),com.aspose.email.StringDecoder.decodeString(new byte[] {}));
		}
		catch (java.io.UnsupportedEncodingException e)
		{
			throw new RuntimeException(e);
		}
	}

	public static byte[] encode(final byte[] bytes)
	{
		return encode(bytes, false);
	}

	public static byte[] encode(final byte[] bytes, final boolean crlf)
	{
		ByteArrayInputStream in = new ByteArrayInputStream(bytes);
		// Rounds the length up to whole 3-byte groups to size the buffer: 5 input bytes become 6,
		// giving room for 8 output bytes.
		int divisor = bytes.length % 3;
		int len = bytes.length;
		if (divisor != 0)
		{
			len += 3 - divisor;
		}

		int size = len * 4;
		size /= 3;

		ByteArrayOutputStream out = new ByteArrayOutputStream(size);
		try
		{
			encodeStream(in, out, crlf);
		}
		catch (IOException ioe)
		{
			throw new RuntimeException(ioe);
		}
		return out.toByteArray();
	}

	public static void encodeStream(final InputStream in, final OutputStream out, final boolean crlf) throws java.io.IOException
	{
		boolean fin = false;
		int[] b = new int[3];
		int line_length = 0;
		final int LINE_LENGTH = 76;

		// Reads three bytes per round. A short final group writes its padding and sets fin, so the
		// loop stops after it.
		while (!fin && (b[0] = in.read()) != -1)
		{
			b[1] = in.read();
			b[2] = in.read();

			out.write(ENCODE_TABLE[(b[0] >> 2)]);
			if (b[1] != -1)
			{
				out.write(ENCODE_TABLE[(b[0] << 4) & 0x30 | (b[1] >> 4)]);
				if (b[2] != -1)
				{
					out.write(ENCODE_TABLE[(b[1] << 2) & 0x3c | (b[2] >> 6)]);
					out.write(ENCODE_TABLE[b[2] & 0x3f]);
				}
				else
				{
					out.write(ENCODE_TABLE[(b[1] << 2) & 0x3c]);
					out.write(0x3d);
					fin = true;
				}
			}
			else
			{
				// With only b0 present, its top six bits form the first symbol and its low two
				// bits, shifted up, form the second, followed by two padding bytes.
				out.write(ENCODE_TABLE[(b[0] << 4) & 0x30]);
				out.write(0x3d);
				out.write(0x3d);
				fin = true;
			}

			// Each round emits four symbols. With crlf set, a single line-feed byte therefore
			// follows every 19 groups (76 symbols), and a final partial line also gets one.
			line_length += 4;
			if (crlf && line_length >= LINE_LENGTH)
			{
				out.write(0x0a);
				line_length = 0;
			}
		}

		if (crlf && line_length >= 1)
		{
			out.write(0x0a);
			line_length = 0;
		}
		out.flush();
	}

	public static byte[] decode(final String s)
	{
		return decode(s.getBytes());
	}

	public static byte[] decode(final byte[] in)
	{
		ByteArrayInputStream bais = new ByteArrayInputStream(in);
		// Estimates the decoded size from the input rounded up to whole 4-symbol groups: 10 input
		// bytes round to 12, giving 9.
		int divisor = in.length % 4;
		int len = in.length;
		if (divisor != 0)
		{
			len += 4 - divisor;
		}

		len *= 3;
		len /= 4;

		ByteArrayOutputStream baos = new ByteArrayOutputStream(len);
		try
		{
			decodeStream(bais, baos, false);
		}
		catch (IOException ioe)
		{
			throw new RuntimeException(ioe);
		}
		return baos.toByteArray();
	}

	/**
	 * Returns the next 6-bit value or -1 at end of input. It skips whitespace, padding and, unless
	 * no_garbage is set, invalid bytes. With no_garbage, an invalid byte, or a data byte after
	 * padding seen in the same call, raises an IOException.
	 */
	private static final int readDecodedByte(final InputStream in, final boolean no_garbage) throws IOException
	{
		int bte = 0;
		int paddingCount = 0;
		int decoded = 0;
		do
		{
			bte = in.read();
			if (bte == -1)
			{
				return -1;
			}

			decoded = DECODE_TABLE[bte & 0xff];
			if (no_garbage && (decoded == -1 || (paddingCount > 0 && decoded > -1)))
			{
				throw new IOException(com.aspose.email.StringDecoder.decodeString(new byte[] {}));
			}

			if (decoded == -3)
			{
				paddingCount++;
			}
		}
		while (decoded <= -1);

		return decoded;
	}

	public static void decodeStream(final InputStream in, final OutputStream out, final boolean no_garbage) throws IOException
	{
		int[] b = new int[4];
		boolean fin = false;
		// Each group of four values makes up to three bytes. A group with only one value writes
		// nothing, and a missing third or fourth value ends decoding after one or two bytes.
		// OutputStream.write keeps only the low eight bits, which drops the surplus high bits of
		// each shifted value.
		while (!fin && (b[0] = readDecodedByte(in, no_garbage)) != -1)
		{
			b[1] = readDecodedByte(in, no_garbage);
			if (b[1] == -1)
			{
				break;
			}

			b[2] = readDecodedByte(in, no_garbage);
			b[3] = readDecodedByte(in, no_garbage);
			out.write((b[0] << 2) | (b[1] >> 4));
			if (b[2] != -1)
			{
				out.write((b[1] << 4) | (b[2] >> 2));
				if (b[3] != -1)
				{
					out.write((b[2] << 6) | b[3]);
				}
				else
				{
					fin = true;
				}
			}
			else
			{
				fin = true;
			}
		}
		out.flush();
	}
}

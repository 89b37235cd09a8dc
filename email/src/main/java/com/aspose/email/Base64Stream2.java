package com.aspose.email;

import com.aspose.email.internal.text.Encodings;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.io.Stream;

/**
 * Base64 (RFC 2045) for MIME: as a stream it encodes what is written to it onto the underlying stream in lines of
 * at most the given length (CRLF between lines, padding written on close); it also decodes base64 text in place
 * and encodes text for encoded words.
 */
class Base64Stream2 extends StreamWrapper
{
	private static final byte[] ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".getBytes(java.nio.charset.StandardCharsets.US_ASCII);
	private static final byte[] CRLF = { 13, 10 };

	private final int lineLength;
	private final byte[] pending = new byte[3];
	private int pendingCount;
	private int lineUsed;
	private boolean closed;

	/**
	 * A decoder (see decode).
	 */
	Base64Stream2()
	{
		this(null, 76);
	}

	Base64Stream2(Stream stream)
	{
		this(stream, 76);
	}

	/**
	 * @param lineLength the longest line written; 0 or less: one line
	 */
	Base64Stream2(Stream stream, int lineLength)
	{
		super(stream);
		this.lineLength = lineLength;
	}

	/**
	 * The base64 form of the text in the given encoding, in lines of at most lineLength characters separated by CRLF.
	 */
	static String encode(String value, TextEncoding encoding, int lineLength)
	{
		return encodeLines(encoding.getBytes(value), lineLength);
	}

	static String encode(String value, Encodings encoding, int lineLength)
	{
		return encodeLines(encoding.getBytes(value), lineLength);
	}

	private static String encodeLines(byte[] data, int lineLength)
	{
		StringBuilder out = new StringBuilder();
		int used = 0;
		for (int i = 0; i < data.length; i += 3)
		{
			if (lineLength > 0 && used + 4 > lineLength && used > 0)
			{
				out.append("\r\n");
				used = 0;
			}
			byte[] quad = encodeGroup(data, i, Math.min(3, data.length - i));
			for (byte b : quad)
				out.append((char)b);
			used += 4;
		}
		return out.toString();
	}

	/**
	 * Decodes the base64 text in buffer[offset .. offset+count) in place (characters outside the alphabet are skipped,
	 * decoding stops at the padding) and returns how many bytes it decoded to, written from offset on.
	 */
	int decode(byte[] buffer, int offset, int count)
	{
		int bits = 0;
		int bitCount = 0;
		int written = offset;
		for (int i = offset; i < offset + count; i++)
		{
			int b = buffer[i] & 0xff;
			if (b == '=')
				break;
			int v = valueOf(b);
			if (v < 0)
				continue;
			bits = (bits << 6) | v;
			bitCount += 6;
			if (bitCount >= 8)
			{
				bitCount -= 8;
				buffer[written++] = (byte)(bits >> bitCount);
				bits &= (1 << bitCount) - 1;
			}
		}
		return written - offset;
	}

	@Override
	public void write(byte[] buffer, int offset, int count)
	{
		for (int i = offset; i < offset + count; i++)
		{
			pending[pendingCount++] = buffer[i];
			if (pendingCount == 3)
			{
				writeGroup(3);
				pendingCount = 0;
			}
		}
	}

	/**
	 * Writes the last group (with padding) to the underlying stream and closes it.
	 */
	@Override
	public void close()
	{
		if (!closed)
		{
			closed = true;
			if (pendingCount > 0)
			{
				writeGroup(pendingCount);
				pendingCount = 0;
			}
		}
		super.close();
	}

	@Override
	protected void dispose(boolean disposing)
	{
		if (disposing && !closed)
		{
			closed = true;
			if (pendingCount > 0)
			{
				writeGroup(pendingCount);
				pendingCount = 0;
			}
		}
		super.dispose(disposing);
	}

	private void writeGroup(int count)
	{
		if (lineLength > 0 && lineUsed + 4 > lineLength && lineUsed > 0)
		{
			getStream().write(CRLF, 0, 2);
			lineUsed = 0;
		}
		byte[] quad = encodeGroup(pending, 0, count);
		getStream().write(quad, 0, 4);
		lineUsed += 4;
	}

	private static byte[] encodeGroup(byte[] data, int offset, int count)
	{
		int b0 = data[offset] & 0xff;
		int b1 = count > 1 ? data[offset + 1] & 0xff : 0;
		int b2 = count > 2 ? data[offset + 2] & 0xff : 0;
		byte[] quad = new byte[4];
		quad[0] = ALPHABET[b0 >> 2];
		quad[1] = ALPHABET[((b0 & 0x03) << 4) | (b1 >> 4)];
		quad[2] = count > 1 ? ALPHABET[((b1 & 0x0f) << 2) | (b2 >> 6)] : (byte)'=';
		quad[3] = count > 2 ? ALPHABET[b2 & 0x3f] : (byte)'=';
		return quad;
	}

	private static int valueOf(int c)
	{
		if (c >= 'A' && c <= 'Z')
			return c - 'A';
		if (c >= 'a' && c <= 'z')
			return c - 'a' + 26;
		if (c >= '0' && c <= '9')
			return c - '0' + 52;
		if (c == '+')
			return 62;
		if (c == '/')
			return 63;
		return -1;
	}
}

package com.aspose.email;

import com.aspose.email.system.io.Stream;

/**
 * Quoted-printable (RFC 2045) for MIME: what is written is encoded onto the underlying stream, or, without one,
 * into getOutput(). Bytes outside printable ASCII, '=' and trailing blanks become =XX; line breaks of the data
 * (CRLF) are kept; longer lines are split with soft breaks (=CRLF) so that no line exceeds the line length
 * (no limit when it is 0 or less); lines end with CRLF unless another line break is given. It also decodes
 * quoted-printable text in place.
 */
class QuotedPrintableStream extends StreamWrapper
{
	private static final byte[] HEX = "0123456789ABCDEF".getBytes(java.nio.charset.StandardCharsets.US_ASCII);

	private final int lineLength;
	private final byte[] lineBreak;
	private final MimeLineBuffer output = new MimeLineBuffer();
	private int lineUsed;
	private boolean pendingCR;
	private int pendingBlank = -1;

	/**
	 * A decoder (see decode).
	 */
	QuotedPrintableStream()
	{
		this(null, 76);
	}

	/**
	 * An encoder into getOutput().
	 */
	QuotedPrintableStream(int lineLength)
	{
		this(null, lineLength);
	}

	QuotedPrintableStream(Stream stream, int lineLength)
	{
		this(stream, lineLength, new byte[] { 13, 10 });
	}

	/**
	 * An encoder onto the stream that ends its lines with the given line break (lines of at most 76 bytes).
	 */
	QuotedPrintableStream(Stream stream, byte[] lineBreak)
	{
		this(stream, 76, lineBreak);
	}

	private QuotedPrintableStream(Stream stream, int lineLength, byte[] lineBreak)
	{
		super(stream);
		this.lineLength = lineLength;
		this.lineBreak = lineBreak;
	}

	/**
	 * The encoded bytes when the stream has no underlying stream (the first getLength() bytes of getBuffer()).
	 */
	final MimeLineBuffer getOutput()
	{
		flushBlank();
		return output;
	}

	@Override
	public void write(byte[] buffer, int offset, int count)
	{
		for (int i = offset; i < offset + count; i++)
		{
			int b = buffer[i] & 0xff;
			if (pendingCR)
			{
				pendingCR = false;
				if (b == '\n')
				{
					writeLineBreak();
					continue;
				}
				encodeByte('\r');
			}
			if (b == '\r')
			{
				pendingCR = true;
				continue;
			}
			encodeByte(b);
		}
	}

	/**
	 * Decodes the quoted-printable text in buffer[offset .. offset+count) in place (=XX to the byte, soft line breaks
	 * dropped) and returns how many bytes it decoded to, written from offset on.
	 */
	int decode(byte[] buffer, int offset, int count)
	{
		int end = offset + count;
		int written = offset;
		int i = offset;
		while (i < end)
		{
			int b = buffer[i] & 0xff;
			if (b == '=')
			{
				if (i + 2 < end && hexValue(buffer[i + 1]) >= 0 && hexValue(buffer[i + 2]) >= 0)
				{
					buffer[written++] = (byte)((hexValue(buffer[i + 1]) << 4) | hexValue(buffer[i + 2]));
					i += 3;
					continue;
				}
				if (i + 1 < end && buffer[i + 1] == '\n')
				{
					i += 2;
					continue;
				}
				if (i + 2 < end && buffer[i + 1] == '\r' && buffer[i + 2] == '\n')
				{
					i += 3;
					continue;
				}
				if (i + 1 == end || (i + 2 == end && buffer[i + 1] == '\r'))
					break;
			}
			buffer[written++] = (byte)b;
			i++;
		}
		return written - offset;
	}

	@Override
	public void close()
	{
		finish();
		super.close();
	}

	@Override
	protected void dispose(boolean disposing)
	{
		if (disposing)
			finish();
		super.dispose(disposing);
	}

	private void finish()
	{
		if (pendingCR)
		{
			pendingCR = false;
			encodeByte('\r');
		}
		flushBlank();
	}

	private void encodeByte(int b)
	{
		flushBlank();
		if (b == ' ' || b == '\t')
		{
			// a blank is literal unless it ends a line: keep it until the next byte is known
			pendingBlank = b;
			return;
		}
		if (b >= 33 && b <= 126 && b != '=')
			put(new byte[] { (byte)b });
		else
			put(new byte[] { '=', HEX[b >> 4], HEX[b & 0x0f] });
	}

	private void flushBlank()
	{
		if (pendingBlank >= 0)
		{
			int b = pendingBlank;
			pendingBlank = -1;
			put(new byte[] { (byte)b });
		}
	}

	private void writeLineBreak()
	{
		if (pendingBlank >= 0)
		{
			int b = pendingBlank;
			pendingBlank = -1;
			put(new byte[] { '=', HEX[b >> 4], HEX[b & 0x0f] });
		}
		emit(lineBreak);
		lineUsed = 0;
	}

	private void put(byte[] token)
	{
		if (lineLength > 0 && lineUsed + token.length > lineLength - 1 && lineUsed > 0)
		{
			emit(new byte[] { '=' });
			emit(lineBreak);
			lineUsed = 0;
		}
		emit(token);
		lineUsed += token.length;
	}

	private void emit(byte[] bytes)
	{
		if (getStream() != null)
			getStream().write(bytes, 0, bytes.length);
		else
			output.append(bytes);
	}

	private static int hexValue(byte c)
	{
		if (c >= '0' && c <= '9')
			return c - '0';
		if (c >= 'A' && c <= 'F')
			return c - 'A' + 10;
		if (c >= 'a' && c <= 'f')
			return c - 'a' + 10;
		return -1;
	}
}

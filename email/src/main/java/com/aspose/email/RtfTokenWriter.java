package com.aspose.email;

import com.aspose.email.internal.text.Encodings;
import com.aspose.email.system.io.Stream;

import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;

/**
 * Writes RTF tokens and text as bytes: to a stream, or (with no stream) into the read requests of a converter's
 * section stream, keeping what does not fit yet as pending output until {@link #flushPending()} can hand it on.
 * <p>
 * A control word written as delimited gets a space before following text that would otherwise run into it.
 * Text is escaped: backslash and braces get a backslash, a tab becomes \tab, characters beyond ASCII become
 * \'hh bytes of the current encoding, or \\uN? where the encoding has no bytes for them.
 */
class RtfTokenWriter
{
	private final Stream destination;
	private final BufferedByteStream pool;
	private Encodings encoding = Encodings.getDefault();
	private CharsetEncoder encoder;
	private byte[] pending = new byte[4096];
	private int pendingStart;
	private int pendingCount;
	private boolean delimiterNeeded;

	RtfTokenWriter(Stream destination, BufferedByteStream pool)
	{
		this.destination = destination;
		this.pool = pool;
	}

	final void setEncoding(Encodings value)
	{
		encoding = value;
		encoder = null;
	}

	/**
	 * Writes a control word or a group brace; a delimited one is kept apart from following text.
	 */
	final void writeToken(String token, boolean delimited)
	{
		if (token.length() != 0)
		{
			separate(token.charAt(0));
			appendAscii(token, 0, token.length());
		}
		delimiterNeeded = delimited;
		deliver();
	}

	/**
	 * Writes a control word with a numeric parameter.
	 */
	final void writeIndexed(String keyword, int value)
	{
		writeToken(keyword + value, true);
	}

	/**
	 * Writes RTF as it is.
	 */
	final void write(String text, int start, int count)
	{
		if (count != 0)
		{
			separate(text.charAt(start));
			appendAscii(text, start, count);
			delimiterNeeded = false;
			deliver();
		}
	}

	final void writeEscaped(String text, int start, int count)
	{
		for (int i = start; i < start + count; i++)
		{
			writeChar(text.charAt(i));
		}
		deliver();
	}

	final void writeChars(char[] chars, int start, int count)
	{
		for (int i = start; i < start + count; i++)
		{
			writeChar(chars[i]);
		}
		deliver();
	}

	/**
	 * Ends a line of the RTF source (line kind 0: CRLF). Line ends are no content in RTF.
	 */
	final void newLine(int lineKind)
	{
		append((byte) '\r');
		append((byte) '\n');
		delimiterNeeded = false;
		deliver();
	}

	/**
	 * The end of the output: hands on what is pending as far as it can be taken.
	 */
	final void finish()
	{
		flushPending();
		if (destination != null)
		{
			destination.flush();
		}
	}

	final boolean hasPending()
	{
		return pendingCount != 0;
	}

	final void flushPending()
	{
		deliver();
	}

	/**
	 * True when all that was written has been handed on.
	 */
	final boolean isComplete()
	{
		return pendingCount == 0;
	}

	final void reset()
	{
		pendingStart = 0;
		pendingCount = 0;
		delimiterNeeded = false;
	}

	private void writeChar(char c)
	{
		switch (c)
		{
			case '\\':
			case '{':
			case '}':
				delimiterNeeded = false;
				append((byte) '\\');
				append((byte) c);
				return;
			case '\t':
				writeToken("\\tab", true);
				return;
			default:
				break;
		}
		if (c >= 0x20 && c < 0x7f)
		{
			separate(c);
			append((byte) c);
			delimiterNeeded = false;
			return;
		}
		delimiterNeeded = false;
		byte[] bytes = encodedBytes(c);
		if (bytes != null)
		{
			for (byte b : bytes)
			{
				appendAscii("\\'", 0, 2);
				append(hexDigit((b >> 4) & 0xf));
				append(hexDigit(b & 0xf));
			}
			return;
		}
		String unicode = "\\u" + (short) c + "?";
		appendAscii(unicode, 0, unicode.length());
	}

	private byte[] encodedBytes(char c)
	{
		if (Character.isSurrogate(c))
		{
			return null;
		}
		Charset charset = Encodings.toCharset(encoding);
		if (charset == null || !charset.canEncode())
		{
			return null;
		}
		if (encoder == null)
		{
			encoder = charset.newEncoder();
		}
		if (!encoder.canEncode(c))
		{
			return null;
		}
		byte[] bytes = String.valueOf(c).getBytes(charset);
		// only a code page that keeps ASCII as it is can carry the character as \'hh bytes
		return bytes.length == 0 || bytes.length > 2 || "A".getBytes(charset).length != 1 ? null : bytes;
	}

	private static byte hexDigit(int value)
	{
		return (byte) (value < 10 ? '0' + value : 'a' + value - 10);
	}

	private void separate(char next)
	{
		if (delimiterNeeded && (Character.isLetterOrDigit(next) || next == ' ' || next == '-'))
		{
			append((byte) ' ');
		}
		delimiterNeeded = false;
	}

	private void appendAscii(String text, int start, int count)
	{
		for (int i = start; i < start + count; i++)
		{
			append((byte) text.charAt(i));
		}
	}

	private void append(byte b)
	{
		if (pendingStart + pendingCount == pending.length)
		{
			if (pendingStart != 0)
			{
				System.arraycopy(pending, pendingStart, pending, 0, pendingCount);
				pendingStart = 0;
			}
			else
			{
				byte[] larger = new byte[pending.length * 2];
				System.arraycopy(pending, 0, larger, 0, pendingCount);
				pending = larger;
			}
		}
		pending[pendingStart + pendingCount++] = b;
	}

	/**
	 * Hands pending bytes to the stream, or to the section stream's current read request as far as it reaches.
	 */
	private void deliver()
	{
		if (pendingCount == 0)
		{
			return;
		}
		if (destination != null)
		{
			destination.write(pending, pendingStart, pendingCount);
			pendingStart = 0;
			pendingCount = 0;
			return;
		}
		if (pool == null)
		{
			return;
		}
		byte[][] buffer = new byte[][]{null};
		int[] offset = new int[]{0};
		int[] count = new int[]{0};
		pool.getReadChunk(buffer, offset, count);
		int n = Math.min(count[0], pendingCount);
		if (n > 0 && buffer[0] != null)
		{
			System.arraycopy(pending, pendingStart, buffer[0], offset[0], n);
			pendingStart += n;
			pendingCount -= n;
			if (pendingCount == 0)
			{
				pendingStart = 0;
			}
			pool.consumeRead(n);
		}
	}
}

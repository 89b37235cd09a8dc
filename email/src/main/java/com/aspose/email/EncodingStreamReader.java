package com.aspose.email;

import com.aspose.email.internal.text.Encodings;
import com.aspose.email.system.io.Stream;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CodingErrorAction;
import java.nio.charset.StandardCharsets;

/**
 * The input of a converter that reads bytes and decodes them: from a stream (pull), or from the write requests
 * of the converter's section stream (push). A byte order mark at the start may choose the encoding (UTF-8, UTF-16);
 * the chosen encoding is reported to the handler as event 0.
 * <p>
 * The parser reads through {@link #encode}: the characters stand in one buffer from the parser's start to the end
 * handed back, with a 0 after them; {@link #skip} reports characters the parser is done with, and
 * {@link #countBytes} removes a gap the parser cut out of the buffer.
 */
class EncodingStreamReader extends Encoder
{
	private final Stream source;
	private final BufferedByteStream pool;
	private final boolean detectByteOrderMark;
	private final ResponseHandler handler;
	private Encodings encoding;
	private CharsetDecoder decoder;
	private final byte[] bytes;
	private int byteCount;
	private boolean started;
	private boolean endOfInput;
	private char[] buffer;
	private int readPos;
	private int writePos;

	EncodingStreamReader(Stream source, boolean push, Encodings encoding, boolean detectByteOrderMark, int maxParseToken,
			int restartMax, int inputBufferSize, ResponseHandler handler, BufferedByteStream pool)
	{
		this.source = push ? null : source;
		this.pool = pool;
		this.encoding = encoding;
		this.detectByteOrderMark = detectByteOrderMark;
		this.handler = handler;
		this.count = maxParseToken;
		this.bytes = new byte[Math.max(inputBufferSize, 16)];
		this.buffer = new char[Math.min(maxParseToken + 1, 4096)];
	}

	@Override
	public boolean encode(char[][] chars, int[] start, int[] current, int[] end)
	{
		int before = writePos;
		if (!done)
		{
			if (buffer.length - writePos < 2 + 1)
			{
				makeRoom();
			}
			if (buffer.length - writePos >= 2 + 1)
			{
				fill();
			}
		}
		chars[0] = buffer;
		if (start[0] != readPos)
		{
			current[0] = readPos + (current[0] - start[0]);
			start[0] = readPos;
		}
		end[0] = writePos;
		return writePos != before || done;
	}

	/**
	 * Removes the characters from gapBegin to gapEnd and returns the new end of the characters.
	 */
	@Override
	public int countBytes(int gapBegin, int gapEnd)
	{
		if (gapEnd != writePos)
		{
			System.arraycopy(buffer, gapEnd, buffer, gapBegin, writePos - gapEnd);
		}
		writePos = gapBegin + (writePos - gapEnd);
		buffer[writePos] = 0;
		return writePos;
	}

	@Override
	public void skip(int processed)
	{
		readPos += processed;
	}

	private void makeRoom()
	{
		if (readPos > 0)
		{
			System.arraycopy(buffer, readPos, buffer, 0, writePos - readPos);
			writePos -= readPos;
			readPos = 0;
		}
		else if (buffer.length < count + 1)
		{
			char[] larger = new char[(int) Math.min(buffer.length * 2L, count + 1L)];
			System.arraycopy(buffer, 0, larger, 0, writePos);
			buffer = larger;
		}
		buffer[writePos] = 0;
	}

	/**
	 * Reads the next bytes and decodes what it can into the buffer.
	 */
	private void fill()
	{
		if (!endOfInput && byteCount < bytes.length)
		{
			int n = readBytes(bytes, byteCount, bytes.length - byteCount);
			if (n <= 0)
			{
				endOfInput = n < 0;
			}
			else
			{
				byteCount += n;
			}
		}
		if (!started)
		{
			if (byteCount < 3 && !endOfInput)
			{
				return;
			}
			started = true;
			int skipped = detectByteOrderMark ? chooseEncoding() : 0;
			System.arraycopy(bytes, skipped, bytes, 0, byteCount - skipped);
			byteCount -= skipped;
			if (handler != null && encoding != null)
			{
				handler.handle(0, encoding);
			}
		}
		if (decoder == null)
		{
			Charset charset = Encodings.toCharset(encoding == null ? Encodings.getDefault() : encoding);
			decoder = (charset == null ? StandardCharsets.UTF_8 : charset).newDecoder()
					.onMalformedInput(CodingErrorAction.REPLACE).onUnmappableCharacter(CodingErrorAction.REPLACE);
		}
		ByteBuffer in = ByteBuffer.wrap(bytes, 0, byteCount);
		CharBuffer out = CharBuffer.wrap(buffer, writePos, buffer.length - 1 - writePos);
		decoder.decode(in, out, endOfInput);
		if (endOfInput && !in.hasRemaining())
		{
			decoder.flush(out);
		}
		writePos = out.position();
		int used = in.position();
		System.arraycopy(bytes, used, bytes, 0, byteCount - used);
		byteCount -= used;
		buffer[writePos] = 0;
		if (endOfInput && byteCount == 0)
		{
			done = true;
		}
	}

	private int readBytes(byte[] target, int offset, int length)
	{
		if (source != null)
		{
			int n = source.read(target, offset, length);
			return n == 0 ? -1 : n;
		}
		if (pool == null)
		{
			return -1;
		}
		byte[][] chunk = new byte[][]{null};
		int[] chunkOffset = new int[]{0};
		int[] chunkLength = new int[]{0};
		boolean[] closing = new boolean[]{false};
		pool.getWriteChunk(chunk, chunkOffset, chunkLength, closing);
		if (closing[0])
		{
			return -1;
		}
		int n = Math.min(chunkLength[0], length);
		if (n > 0)
		{
			System.arraycopy(chunk[0], chunkOffset[0], target, offset, n);
			pool.consumeWrite(n);
		}
		return n;
	}

	/**
	 * Takes the encoding of a byte order mark at the start of the bytes.
	 *
	 * @return the length of the mark.
	 */
	private int chooseEncoding()
	{
		if (byteCount >= 3 && (bytes[0] & 0xff) == 0xef && (bytes[1] & 0xff) == 0xbb && (bytes[2] & 0xff) == 0xbf)
		{
			encoding = Encodings.getUtf8();
			return 3;
		}
		if (byteCount >= 2 && (bytes[0] & 0xff) == 0xff && (bytes[1] & 0xff) == 0xfe)
		{
			encoding = Encodings.getUnicode();
			return 2;
		}
		if (byteCount >= 2 && (bytes[0] & 0xff) == 0xfe && (bytes[1] & 0xff) == 0xff)
		{
			encoding = Encodings.getBigEndianUnicode();
			return 2;
		}
		return 0;
	}
}

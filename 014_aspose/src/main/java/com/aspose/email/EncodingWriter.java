/*
 * Buffers characters in a 65536-char array and encodes them with the current Encoding into bytes.
 * The bytes go straight into the read buffer published by ByteBufferStream2 when it has room,
 * otherwise into a ByteQueue that the stream later drains through readChunk and skip, or, with no
 * stream, to outputStream. While paused, encoded bytes stay queued until dispatchEvent or finish
 * releases them. For some code pages flow mode tracks line starts, so buffer flushes break at a
 * line boundary. finish encodes the rest with flush set and marks the stream finished once the
 * queue is empty.
 */
package com.aspose.email;

import com.aspose.email.internal.text.Encoder;
import com.aspose.email.internal.text.Encoding;
import com.aspose.email.internal.lang.Alignment;
import com.aspose.email.internal.util.ArrayUtil;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.Array;
import com.aspose.email.system.io.Stream;

class EncodingWriter extends CharWriterBase implements ChunkReader, ConnectionStateHandler
{
	/**
	 * Holds encoded bytes that could not yet be handed to a reader.
	 */
	private final ByteQueue encodedBuffer = new ByteQueue();
	private final CodePageCharTable charsetEncoder = new CodePageCharTable();
	private Encoder encoder;
	private Encoding encoding;
	private boolean _isUnicode;
	private final boolean trackPosition;
	private boolean _closed;
	private final char[] data;
	private int charCount;
	/**
	 * Index in data just after the last CR or LF seen in flow mode; partial flushes encode only up
	 * to here.
	 */
	private int lineStart;
	private boolean _doFlow;
	/**
	 * Headroom kept free at the end of data; the fast paths only copy while charCount stays within
	 * data.length minus 256.
	 */
	private final int _bufferLimit;
	private final AsyncContext asyncContext;
	private ByteBufferStream2 _byteStream;
	private Stream outputStream;
	private boolean paused;
	private boolean _seekable;
	private long startPosition;
	ValueSink valueSink;
	
	EncodingWriter(ByteBufferStream2 stream, boolean pause, Encoding charset, boolean trackPosition,
			ValueSink handler)
	{
		this.valueSink = handler;
		this.asyncContext = null;
		this._byteStream = stream;
		// Registering as owner lets the stream's read take queued bytes before running its reader
		// task.
		this._byteStream.setOwner(this);
		paused = pause;
		data = new char[65536];
		_bufferLimit = 256;
		this.trackPosition = trackPosition;
		applyCharset(charset);
		if (this.valueSink != null)
		{
			this.valueSink.put(1, encoding);
		}
	}
	
	final void applyCharset(Encoding charset)
	{
		// Chars still pending are encoded with the old encoder, with flush set, before the charset
		// changes.
		if (encoding != null)
		{
			encodeChars(data, 0, charCount, true);
			charCount = 0;
			lineStart = 0;
		}
		encoding = charset;
		encoder = charset.getEncoder();
		int codePage = charset.getCodePage();
		// Any code page outside the listed group uses its own page for the cannot-encode checks,
		// and a few of those pages turn on flow mode; the listed group uses page 1200 for those
		// checks and turns flow mode off.
		switch (codePage)
		{
			default:
				_isUnicode = false;
				charsetEncoder.setCodePage(codePage);
				switch (codePage)
				{
					case 50220:
					case 50221:
					case 50222:
					case 50225:
					case 50227:
					case 50229:
					case 52936:
						_doFlow = true;
						break;
				}
				break;
			
			case 1200:
			case 1201:
			case 12000:
			case 12001:
			case 54936:
			case 65000:
			case 65001:
			case 65005:
			case 65006:
				_doFlow = false;
				_isUnicode = true;
				charsetEncoder.setCodePage(1200);
				break;
		}
	}
	
	private void encodeChars(char[] data, int offset, int length, boolean flush)
	{
		byte[] buf = null;
		int offset_0 = 0;
		// Worst-case byte count for the chars, taken from the encoding; it decides whether the
		// reader's free space is large enough to encode into directly.
		int maxBytes = getMaxBytes(length);
		byte[] buffer = null;
		int offset_1 = 0;
		int length_0 = 0;
		// true while the bytes go through the encoded buffer instead of straight into the reader's buffer
		boolean useEncodedBuffer = true;
		// Encoding straight into the reader's buffer is tried only when not paused, a stream
		// exists and no older queued bytes would be overtaken.
		if (!paused && _byteStream != null && encodedBuffer.getCount() == 0)
		{
			byte[][] tempRef_buffer = new byte[][]
			{ buffer };
			int[] tempRef_offset_1 = new int[]
			{ 0 };
			int[] tempRef_length_0 = new int[]
			{ 0 };
			_byteStream.takeReadBuffer(tempRef_buffer, tempRef_offset_1, tempRef_length_0);
			buffer = tempRef_buffer[0];
			offset_1 = tempRef_offset_1[0];
			length_0 = tempRef_length_0[0];
			// For example, with 100 free bytes and a worst case of 120, the bytes are reserved in
			// the queue instead.
			if (length_0 >= maxBytes)
			{
				buf = buffer;
				offset_0 = offset_1;
				useEncodedBuffer = false;
			}
			else
			{
				byte[][] tempRef_buf = new byte[][]
				{ buf };
				int[] tempRef_offset_0 = new int[]
				{ offset_0 };
				encodedBuffer.reserve(maxBytes, tempRef_buf, tempRef_offset_0);
				buf = tempRef_buf[0];
				offset_0 = tempRef_offset_0[0];
			}
		}
		else
		{
			byte[][] tempRef_buf = new byte[][]
			{ buf };
			int[] tempRef_offset_0 = new int[]
			{ offset_0 };
			encodedBuffer.reserve(maxBytes, tempRef_buf, tempRef_offset_0);
			buf = tempRef_buf[0];
			offset_0 = tempRef_offset_0[0];
		}
		length = encoder.getBytes(data, offset, length, buf, offset_0, flush);
		if (useEncodedBuffer)
		{
			encodedBuffer.commit(length);
			if (_byteStream != null)
			{
				// While paused the encoded bytes stay queued until dispatchEvent or finish.
				if (paused)
				{
					return;
				}
				// As many queued bytes as fit in the reader's free space are moved, and
				// consumeRead reports them as progress.
				length = encodedBuffer.copyTo(buffer, offset_1, length_0);
				_byteStream.consumeRead(length);
			}
			else if (!paused || _seekable)
			{
				while (encodedBuffer.getCount() != 0)
				{
					byte[][] tempRef_buf = new byte[][]
					{ buf };
					int[] tempRef_offset_0 = new int[]
					{ offset_0 };
					int[] tempRef_chunk = new int[]
					{ 0 };
					encodedBuffer.peek(tempRef_buf, tempRef_offset_0, tempRef_chunk);
					buf = tempRef_buf[0];
					offset_0 = tempRef_offset_0[0];
					int chunk = tempRef_chunk[0];
					outputStream.write(buf, offset_0, chunk);
					encodedBuffer.consume(chunk);
					asyncContext.refresh();
				}
			}
		}
		else
		{
			_byteStream.consumeRead(length);
		}
	}
	
	@Override
	void finish()
	{
		// A second finish does nothing until restart clears the closed flag.
		if (_closed)
		{
			return;
		}
		paused = false;
		flushPending();
		encodeChars(data, 0, charCount, true);
		charCount = 0;
		lineStart = 0;
		if (_byteStream == null)
		{
			outputStream.flush();
		}
		else if (encodedBuffer.getCount() == 0)
		{
			_byteStream.markFinished();
		}
		_closed = true;
	}
	
	/**
	 * Returns true only when not paused and bytes were queued. With a stream it moves only what
	 * fits in the reader's buffer; with no stream it writes the whole queue out.
	 */
	private boolean flushPending()
	{
		byte[] buf = null;
		int offset = 0;
		int length = 0;
		if (!paused && encodedBuffer.getCount() != 0)
		{
			if (_byteStream == null)
			{
				while (encodedBuffer.getCount() != 0)
				{
					byte[][] tempRef_buf = new byte[][]
					{ buf };
					int[] tempRef_offset = new int[]
					{ offset };
					int[] tempRef_length = new int[]
					{ length };
					encodedBuffer.peek(tempRef_buf, tempRef_offset, tempRef_length);
					buf = tempRef_buf[0];
					offset = tempRef_offset[0];
					length = tempRef_length[0];
					outputStream.write(buf, offset, length);
					encodedBuffer.consume(length);
					asyncContext.refresh();
				}
			}
			else
			{
				byte[][] tempRef_buf2 = new byte[][]
				{ buf };
				int[] tempRef_offset2 = new int[]
				{ 0 };
				int[] tempRef_length2 = new int[]
				{ 0 };
				_byteStream.takeReadBuffer(tempRef_buf2, tempRef_offset2, tempRef_length2);
				byte[] buf_0 = tempRef_buf2[0];
				int offset_2 = tempRef_offset2[0];
				int length_2 = tempRef_length2[0];
				int length_0 = encodedBuffer.copyTo(buf_0, offset_2, length_2);
				_byteStream.consumeRead(length_0);
			}
			return true;
		}
		return false;
	}
	
	private int getMaxBytes(int charCount)
	{
		return encoding.getMaxByteCount(charCount);
	}
	
	@Override
	public final boolean readChunk(byte[][] buf, int[] offset, int[] size)
	{
		// Exposes the head of the queue without consuming it; the caller reports the bytes it used
		// through skip.
		if (!paused && encodedBuffer.getCount() != 0)
		{
			encodedBuffer.peek(buf, offset, size);
			return true;
		}
		buf[0] = null;
		offset[0] = 0;
		size[0] = 0;
		return false;
	}
	
	@Override
	public final void skip(int size)
	{
		encodedBuffer.consume(size);
		if (encodedBuffer.getCount() == 0 && _closed)
		{
			_byteStream.markFinished();
		}
	}
	
	@Override
	public final boolean tryEnter()
	{
		// Reports true while output is paused.
		return paused;
	}
	
	@Override
	public final void dispatchEvent()
	{
		paused = false;
		flushPending();
	}
	
	@Override
	public final void restart()
	{
		_closed = false;
		charCount = 0;
		lineStart = 0;
		encodedBuffer.clear();
		// Only a seekable output with no stream is rewound and truncated to where writing started.
		if (_byteStream == null && _seekable)
		{
			outputStream.setPosition(startPosition);
			outputStream.setLength(startPosition);
		}
		paused = false;
	}
	
	@Override
	void writeString(String s)
	{
		if (s.length() == 0)
		{
			return;
		}
		// Fast path: with flow mode off and room to spare the string goes directly into data;
		// strings of up to 4 chars are copied one at a time.
		if (!_doFlow && charCount + s.length() <= data.length - _bufferLimit)
		{
			if (s.length() <= 4)
			{
				for (int i = 0; i < s.length(); i++)
				{
					data[charCount++] = s.charAt(i);
				}
			}
			else
			{
				StringHelper.copyTo(s, 0, data, charCount, s.length());
				charCount += s.length();
			}
		}
		else
		{
			super.writeRange(s, 0, s.length());
		}
	}
	
	@Override
	void writeChars(char[] c, int startIndex, int count, CharacterEncoder encoder)
	{
		// Goes to writeEncoded when an encoder is given, flow mode is on or the chars would pass
		// the headroom limit.
		if (encoder != null || _doFlow || charCount + count > data.length - _bufferLimit)
		{
			writeEncoded(c, startIndex, count, encoder);
		}
		else if (count == 1)
		{
			data[charCount++] = c[startIndex];
		}
		else if (count < 16)
		{
			// copies the run in blocks of 8, 4, 2 and 1 chars
			for (int i = 8; i > 0; i >>= 1)
			{
				if ((count & i) != 0)
				{
					for (int j = 0; j < i; j++)
					{
						data[charCount + j] = c[startIndex + j];
					}
					charCount += i;
					startIndex += i;
				}
			}
		}
		else
		{
			// Runs of 16 or more go through writeEncoded without an encoder, which sends them to
			// writeDirect.
			writeEncoded(c, startIndex, count, null);
		}
	}
	
	final void writeEncoded(char[] c, int startIndex, int count, CharacterEncoder encoder)
	{
		if (encoder != null || _doFlow)
		{
			byte replacement = 0;
			byte[] support = null;
			long supportLimit = 0;
			boolean supported = false;
			if (encoder != null)
			{
				byte[] tempRef_replacement = new byte[]
				{ replacement };
				// The encoder returns a per-char flag table and sets the mask tested against it;
				// chars past the end of the table are never checked against it.
				support = encoder.encodeBytes(tempRef_replacement);
				replacement = tempRef_replacement[0];
				if (support != null)
				{
					supportLimit = support.length & 0xFFFFFFFFL;
				}
				supported = encoder.isSupported();
			}
			boolean hasSupport = support != null;
			while (count != 0)
			{
				if (charCount != data.length)
				{
					char c1 = c[startIndex];
					// A char is stored as is unless the encoder's table flags it, the charset
					// cannot encode it, or the encoder claims it; the two listed symbols are never
					// stored as is. Characters that are not stored this way are given to
					// encodeChar.
					if (encoder == null || (c1 >= supportLimit || !hasSupport || (support[c1] & replacement) == 0)
							&& (_isUnicode || c1 < 127 && c1 >= ' ' || !charsetEncoder.cannotEncode(c1))
							&& (!supported || c1 < 127 || !encoder.canEncode(c1)) && c1 != '§' && c1 != '·')
					{
						data[charCount++] = c1;
						if (_doFlow)
						{
							switch (c1)
							{
								case '\r':
								case '\n':
									// In flow mode a line break moves lineStart just past it, so a
									// later partial flush cuts there.
									lineStart = charCount;
									--count;
									++startIndex;
									continue;
								
								default:
									if (lineStart + _bufferLimit > data.length)
									{
										--count;
										++startIndex;
										flushBuffer(charCount + 32 > data.length && lineStart != 0);
										continue;
									}
									break;
							}
						}
						--count;
						++startIndex;
						continue;
					}
					// An ampersand followed by a hash sign is kept as is.
					if ((c[startIndex] == '&') && (c.length > startIndex + 1 && (c[startIndex + 1] == '#')))
					{
						data[charCount++] = c1;
						--count;
						++startIndex;
						continue;
					}
					int[] tempRef_charCount = new int[]
					{ charCount };
					// encodeChar writes its output into data and advances charCount through the
					// array.
					boolean handled = encoder.encodeChar(c1, data, tempRef_charCount, data.length);
					charCount = tempRef_charCount[0];
					if (handled)
					{
						--count;
						++startIndex;
						continue;
					}
				}
				// Reached when data is full or encodeChar refused the char. The buffer is flushed,
				// partially at the last line start in flow mode, and the same char is tried again
				// because count was not decremented.
				flushBuffer(_doFlow && (charCount + 32 > data.length && lineStart != 0
						|| lineStart + _bufferLimit > data.length));
			}
		}
		else
		{
			writeDirect(c, startIndex, count);
		}
	}
	
	private void writeDirect(char[] c, int startIndex, int count)
	{
		// Runs longer than 256 chars are encoded straight from the caller's array after pending
		// chars, without copying them into data.
		if (count > _bufferLimit)
		{
			if (charCount != 0)
			{
				encodeChars(data, 0, charCount, false);
				charCount = 0;
				lineStart = 0;
			}
			encodeChars(c, startIndex, count, false);
		}
		else
		{
			if (charCount + count >= data.length)
			{
				return;
			}
			// The copy counts in bytes, so offsets and lengths are doubled, two bytes per char.
			ArrayUtil.blockCopy(Array.boxing(c), startIndex << 1, Array.boxing(data),
					charCount << 1, count << 1);
			charCount += count;
			// data is encoded as soon as fewer than 256 free chars remain.
			if (charCount + _bufferLimit > data.length)
			{
				encodeChars(data, 0, charCount, false);
				charCount = 0;
				lineStart = 0;
			}
		}
	}
	
	private void flushBuffer(boolean partial)
	{
		// For example, with charCount 65500 and lineStart 65000, the first 65000 chars are encoded
		// and the last 500 are moved to the front, leaving charCount 500.
		if (partial)
		{
			encodeChars(data, 0, lineStart, false);
			charCount -= lineStart;
			if (charCount != 0)
			{
				ArrayUtil.blockCopy(Array.boxing(data),
						lineStart << 1, Array.boxing(data), 0, charCount << 1);
			}
		}
		else if (charCount + Alignment.max(_bufferLimit, 32) > data.length)
		{
			encodeChars(data, 0, charCount, false);
			charCount = 0;
		}
		lineStart = 0;
	}
	
	@Override
	boolean isIdle()
	{
		// True when paused, when there is no stream, or when nothing is queued.
		return paused || _byteStream == null || encodedBuffer.getCount() == 0;
	}
	
	final boolean isTrackingPosition()
	{
		return trackPosition;
	}
	
	final Encoding getCharset()
	{
		return encoding;
	}
	
	final void changeCharset(Encoding value)
	{
		// The charset is applied again, and the value sink told, only when the encoding actually
		// changes.
		if (encoding != value)
		{
			applyCharset(value);
			if (valueSink != null)
			{
				valueSink.put(1, encoding);
			}
		}
		encoding = value;
	}
}

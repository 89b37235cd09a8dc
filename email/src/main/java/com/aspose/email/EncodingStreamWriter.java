/*
 * Text writer that collects characters in a 65536-char array and encodes them with the current
 * charset's TextEncoder. Bytes go either to an output Stream or, with a BufferedByteStream,
 * straight into the reader's pending read region. Overflow is held in a ChunkedBuffer that the
 * stream drains through tryDecode and setState. A CharDecoder filter or a stateful code page sends
 * writes through writeEncoded, which escapes selected characters and, for stateful pages, splits
 * flushes at line ends. While finished is set, bytes are held back; dispatchEntry clears it and
 * delivers them, and finish encodes the rest and marks the stream closing.
 */
package com.aspose.email;

import com.aspose.email.internal.convert.ArrayCopier;
import com.aspose.email.internal.common.IntegerHelper;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.Encodings;
import com.aspose.email.internal.text.TextEncoder;
import com.aspose.email.system.Array;
import com.aspose.email.system.io.Stream;

class EncodingStreamWriter extends BaseTextWriter implements HuffmanDecoder, ImapListener
{

	final boolean getFallback()
	{
		return fallback;
	}
	private final boolean fallback;

	final Encodings getCharset()
	{
		return charset;
	}
	private Encodings charset;

	/**
	 * setCharset encodes pending characters under the old charset first, and the observer hears
	 * code 1 only on an actual change.
	 */
	final void changeCharset(Encodings encoding)
	{
		if (this.charset != encoding)
		{
			setCharset(encoding);
			if (observer != null)
				observer.handle(1, this.charset);
		}
		charset = encoding;
	}
	ResponseHandler observer;
	private TextEncoder encoder;
	private boolean stateful;
	private int charCount;
	/**
	 * For stateful code pages, this is the index just past the last CR or LF in buffer2, so a
	 * flush can split at a line boundary.
	 */
	private int lineEnd;
	/**
	 * Headroom of 256 chars. The fast paths append only while charCount + count stays within
	 * length - reserve.
	 */
	private final int reserve;
	private final char[] buffer2;
	private final ChunkedBuffer byteBuffer = new ChunkedBuffer();
	private final CodePageCharFilter escapeChecker = new CodePageCharFilter();
	/**
	 * While true, encoded bytes stay in byteBuffer and tryDecode reports nothing. It is cleared by
	 * finish, dispatchEntry and restart.
	 */
	private boolean finished;
	@Override
	boolean canAccept()
	{
		if (finished)
			return true;

		if (byteStream == null)
			return true;

		return byteBuffer.getLength() == 0;
	}
	private boolean unicode;
	private boolean closed;
	private boolean seekable;
	private long position;
	private Stream output;
	private BufferedByteStream byteStream;
	private final ProgressListener listener;

	EncodingStreamWriter(BufferedByteStream byteStream, boolean decoder, Encodings charsetIssue, boolean fallback, ResponseHandler observer)
	{
		this.observer = observer;
		listener = null;
		this.byteStream = byteStream;
		// Registers this writer as the stream's source, so BufferedByteStream.read drains
		// byteBuffer first.
		this.byteStream.setSource(this);
		finished = decoder;
		buffer2 = new char[65536];
		reserve = 256;
		this.fallback = fallback;
		setCharset(charsetIssue);
		if (this.observer != null)
			this.observer.handle(1, charset);
	}

	final void setCharset(Encodings e)
	{
		// Pending characters are encoded with the old encoder and the refresh flag. This is
		// skipped on the first call, when charset is still null.
		if (charset != null)
		{
			encodeAndWrite(buffer2, 0, charCount, true);
			charCount = 0;
			lineEnd = 0;
		}

		charset = e;
		encoder = e.getEncoder();
		int codePage = e.getCodePage();

		// The Unicode pages clear stateful and put the escape checker in code page 1200 mode. The
		// listed non-Unicode pages set stateful, which routes every write through writeEncoded's
		// line tracking.
		switch (codePage)
		{
			case 1200:
			case 1201:
			case 12000:
			case 12001:
			case 54936:
			case 65000:
			case 65001:
			case 65005:
			case 65006:
				stateful = false;
				unicode = true;
				escapeChecker.selectCodePage(1200);
				break;

			default:
				unicode = false;
				escapeChecker.selectCodePage(codePage);
				switch (codePage)
				{
					case 50220:
					case 50221:
					case 50222:
					case 50225:
					case 50227:
					case 50229:
					case 52936:
						stateful = true;
						break;
				}
				break;
		}
	}

	private void encodeAndWrite(char[] input, int start, int count, boolean refresh)
	{

		byte[] buffer = null;
		int offset = 0;

		// Worst-case byte count for count chars, so whichever region is chosen can hold the whole
		// encoding.
		final int size = getByteCount(count);

		byte[] target = null;
		int targetOffset = 0;
		int targetCount = 0;
		boolean buffered = true;

		byte[] bytes;
		int index;

		// encode straight into the reader's buffer when it has enough room
		if (!finished && byteStream != null && byteBuffer.getLength() == 0)
		{
			byte[][] chunkRef1 = new byte[][]{target};
			int[] chunkRef2 = new int[]{targetOffset};
			int[] chunkRef3 = new int[]{targetCount};

			byteStream.getReadChunk(chunkRef1, chunkRef2, chunkRef3);
			target = chunkRef1[0];
			targetOffset = chunkRef2[0];
			targetCount = chunkRef3[0];
			if (targetCount >= size)
			{
				bytes = target;
				index = targetOffset;
				buffered = false;
			}
			else
			{
				byte[][] writeChunkRef1 = new byte[][]{buffer};
				int[] writeChunkRef2 = new int[]{offset};
				byteBuffer.reserveWrite(size, writeChunkRef1, writeChunkRef2);
				bytes = writeChunkRef1[0];
				index = writeChunkRef2[0];
			}
		}
		else
		{
			byte[][] writeChunkRef1 = new byte[][]{buffer};
			int[] writeChunkRef2 = new int[]{offset};
			byteBuffer.reserveWrite(size, writeChunkRef1, writeChunkRef2);
			bytes = writeChunkRef1[0];
			index = writeChunkRef2[0];
		}
		// refresh is passed on to the encoder; it is true on a charset change and on finish.
		int bytesUsed = encoder.getBytes(input, start, count, bytes, index, refresh);
		if (buffered)
		{
			byteBuffer.commitWrite(bytesUsed);
			if (byteStream != null)
			{
				// While delivery is suspended, the bytes stay in byteBuffer for dispatchEntry or
				// tryDecode.
				if (finished)
					return;

				// Moves as much as fits into the read region and reports it; the rest stays
				// buffered.
				int size3 = byteBuffer.read(target, targetOffset, targetCount);
				byteStream.consumeRead(size3);
			}
			else if (!finished || seekable)
			{
				while (byteBuffer.getLength() != 0)
				{
					byte[][] chunkRef1 = new byte[][]{bytes};
					int[] chunkRef2 = new int[]{index};
					int[] chunkRef3 = new int[]{0};

					byteBuffer.getReadRegion(chunkRef1, chunkRef2, chunkRef3);
					bytes = chunkRef1[0];
					index = chunkRef2[0];
					int length = chunkRef3[0];
					output.write(bytes, index, length);
					byteBuffer.skip(length);
					listener.execute();
				}
			}

		}
		else
			byteStream.consumeRead(bytesUsed);
	}

	@Override
	void finish()
	{
		if (closed)
			return;

		// Cleared first so that writePending and encodeAndWrite deliver instead of holding bytes.
		finished = false;
		writePending();
		encodeAndWrite(buffer2, 0, charCount, true);
		charCount = 0;
		lineEnd = 0;
		// With a byte stream, closing is marked now only if nothing is buffered; otherwise
		// setState marks it once closed is set and byteBuffer empties.
		if (byteStream == null)
			output.flush();
		else if (byteBuffer.getLength() == 0)
			byteStream.markClosing();

		closed = true;
	}

	private boolean writePending()
	{
		byte[] buffer = null;
		int offset = 0;
		int size = 0;

		// Returns false when delivery is suspended or nothing is pending. With a byte stream, it
		// moves only what fits in the current read region.
		if (finished || byteBuffer.getLength() == 0)
			return false;

		if (byteStream == null)
		{
			while (byteBuffer.getLength() != 0)
			{
				byte[][] chunkRef1 = new byte[][]{buffer};
				int[] chunkRef2 = new int[]{offset};
				int[] chunkRef3 = new int[]{size};

				byteBuffer.getReadRegion(chunkRef1, chunkRef2, chunkRef3);
				buffer = chunkRef1[0];
				offset = chunkRef2[0];
				size = chunkRef3[0];

				output.write(buffer, offset, size);
				byteBuffer.skip(size);
				listener.execute();
			}
		}
		else
		{
			byte[][] chunkRef1 = new byte[][]{buffer};
			int[] chunkRef2 = new int[]{offset};
			int[] chunkRef3 = new int[]{0};

			byteStream.getReadChunk(chunkRef1, chunkRef2, chunkRef3);

			buffer = chunkRef1[0];
			offset = chunkRef2[0];
			size = chunkRef3[0];

			size = byteBuffer.read(buffer, offset, size);
			byteStream.consumeRead(size);
		}

		return true;
	}

	private int getByteCount(int count)
	{
		return charset.getMaxByteCount(count);
	}

	@Override
	public final void restart()
	{
		closed = false;
		charCount = 0;
		lineEnd = 0;

		byteBuffer.clear();

		// With no byte stream and a seekable output, rewinds and truncates the output to the saved
		// position, discarding what was written since.
		if (byteStream == null && seekable)
		{
			output.setPosition(position);
			output.setLength(position);
		}

		finished = false;
	}

	@Override
	public final boolean checkEntry()
	{
		return finished;
	}

	@Override
	public final void dispatchEntry()
	{
		finished = false;
		writePending();
	}

	/**
	 * Exposes byteBuffer's readable region to BufferedByteStream.read. It returns false with
	 * null/0 outputs when the buffer is empty or delivery is suspended.
	 */
	@Override
	public final boolean tryDecode(byte[][] outputRef1, int[] outputRef2, int[] outputRef3)
	{
		byte[] output = null;
		int offset = 0;
		int count = 0;

		if (byteBuffer.getLength() == 0 || finished)
		{
			outputRef1[0] = output;
			outputRef2[0] = offset;
			outputRef3[0] = count;
			return false;
		}

		byteBuffer.getReadRegion(outputRef1, outputRef2, outputRef3);
		return true;
	}

	@Override
	public final void setState(int count)
	{
		byteBuffer.skip(count);
		// After the reader takes count bytes, this marks the stream closing once finish has run
		// and the buffer is empty, which ends pending reads.
		if (byteBuffer.getLength() == 0 && closed)
			byteStream.markClosing();
	}

	@Override
	void writeString(String s)
	{
		if (s.length() == 0)
			return;
		// Fast path for non-stateful pages when the string fits below the reserve. Strings of up
		// to 4 chars are copied char by char. Everything else goes through writeRange and
		// writeCharsFiltered.
		if (!stateful && charCount + s.length() <= buffer2.length - reserve)
		{
			if (s.length() <= 4)
				for (int i = 0; i < s.length(); i++)
					buffer2[charCount++] = s.charAt(i);

			else
			{
				StringHelper.copyChars(s, 0, buffer2, charCount, s.length());
				charCount += s.length();
			}
		}
		else
			this.writeRange(s, 0, s.length());
	}

	@Override
	void writeCharsFiltered(char[] input, int start, int count, CharDecoder filter)
	{
		// A filter, a stateful page or a lack of room all send the chars through writeEncoded.
		if (filter != null || stateful || charCount + count > buffer2.length - reserve)
			writeEncoded(input, start, count, filter);
		else
		{
			if (count == 1)
				buffer2[charCount++] = input[start];

			else if (count < 16)
			{
				// Counts under 16 are copied as binary pieces of 8, 4, 2 and 1. For example, 13 =
				// 8+4+1 copies 8, then 4, then 1 char.
				int chunk = 8;
				do
				{
					if ((count & chunk) != 0)
					{
						for (int i = 0; i < chunk; i++)
							buffer2[charCount + i] = input[start + i];

						start += chunk;
						charCount += chunk;
					}

					chunk = chunk / 2;
				}
				while (chunk > 0);
			}
			else
				writeEncoded(input, start, count, null);
		}
	}

	final void writeEncoded(char[] input, int start, int count, CharDecoder filter)
	{
		// Unfiltered text on a non-stateful page needs no per-char checks and goes to writeRaw.
		if (filter == null && !stateful)
		{
			writeRaw(input, start, count);
			return;
		}

		byte[] bitMap = null;
		long limit = 0;
		byte flag = 0;
		boolean noLastResort = false;

		if (filter != null)
		{
			// The filter supplies a bitmap and a flag byte. Char c is escaped when c < bitmap
			// length and bitMap[c] & flag is nonzero.
			byte[] flagRef = new byte[]{flag};
			bitMap = filter.decode(flagRef);
			flag = flagRef[0];
			if (bitMap != null)
				limit = bitMap.length & 0xffffffffL;
			noLastResort = filter.isEndOfInput();
		}

		boolean hasBitMap = bitMap != null;
		boolean successful;

		while (count != 0)
		{
			// The buffer is full, so flushBuffer runs and the same char is retried.
			if (charCount == buffer2.length)
			{
				// For stateful pages, the buffer splits at lineEnd when fewer than 32 chars are
				// free and a line end exists, or when lineEnd + reserve exceeds the length.
				flushBuffer(stateful ? charCount + 32 > buffer2.length && lineEnd != 0 || lineEnd + reserve > buffer2.length : false);
				continue;
			}

			// Escaping also applies to chars outside 32..126 that the escape checker accepts for
			// non-Unicode charsets, to chars of 127 or more accepted by the filter when
			// isEndOfInput holds, and to code points 167 and 183.
			char current = input[start];
			// characters the filter has to escape
			if (filter != null && (current < limit && hasBitMap && (bitMap[current] & flag) != 0
					|| !unicode && !(current < 127 && current >= 32) && escapeChecker.canEncode(current)
					|| noLastResort && current >= 127 && filter.accepts(current)
					|| current == 167 || current == 183))
			{
				// An '&' directly followed by '#' is copied as is, leaving a numeric character
				// reference intact.
				if (input[start] == '&' && input.length > start + 1 && input[start + 1] == '#')
				{
					buffer2[charCount++] = current;
					--count;
					++start;
					continue;
				}

				int[] pos = new int[]{charCount};
				// The filter writes its escape into buffer2 at pos, bounded by the array length.
				// On failure the buffer is flushed and the same char is retried.
				successful = filter.tryDecode(current, buffer2, pos, buffer2.length);
				charCount = pos[0];

				if (!successful)
				{
					flushBuffer(stateful ? charCount + 32 > buffer2.length && lineEnd != 0 || lineEnd + reserve > buffer2.length : false);
					continue;
				}

				--count;
				++start;
				continue;
			}

			buffer2[charCount++] = current;

			if (stateful)
			{
				// CR and LF record lineEnd. Any other char, once lineEnd + reserve exceeds the
				// length, is consumed and then triggers a flush.
				switch (current)
				{
					case '\r':
					case '\n':
						lineEnd = charCount;
						--count;
						++start;
						continue;
					default:
						if (lineEnd + reserve > buffer2.length)
						{
							--count;
							++start;
							flushBuffer(charCount + 32 > buffer2.length && lineEnd != 0);
							continue;
						}
						break;
				}
			}

			--count;
			++start;
		}
	}

	private void writeRaw(char[] input, int start, int count)
	{
		// More than 256 chars: pending chars are encoded first, then the input is encoded
		// directly, bypassing buffer2.
		if (count > reserve)
		{
			if (charCount != 0)
			{
				encodeAndWrite(buffer2, 0, charCount, false);
				charCount = 0;
				lineEnd = 0;
			}
			encodeAndWrite(input, start, count, false);
		}
		else
		{
			if (charCount + count >= buffer2.length)
				return;

			// Offsets and length are doubled, counting two bytes per char.
			ArrayCopier.copy(Array.boxing(input), start * 2
					, Array.boxing(buffer2), charCount * 2, count * 2);

			charCount += count;
			// Encodes only once less than reserve is free. For example, charCount 65300 plus 10
			// gives 65310, and 65310 + 256 > 65536 triggers encoding.
			if (charCount + reserve <= buffer2.length)
				return;

			encodeAndWrite(buffer2, 0, charCount, false);
			charCount = 0;
			lineEnd = 0;
		}
	}

	/**
	 * With lineStart, encodes up to lineEnd and shifts the tail to the front; charCount 65520 with
	 * lineEnd 65000 encodes 65000 and moves 520 chars. Otherwise it encodes everything only when
	 * fewer than max(reserve, 32) = 256 chars are free.
	 */
	private void flushBuffer(boolean lineStart)
	{
		if (lineStart)
		{
			encodeAndWrite(buffer2, 0, lineEnd, false);
			charCount -= lineEnd;
			if (charCount != 0)
			ArrayCopier.copy(Array.boxing(buffer2), lineEnd * 2, Array.boxing(buffer2), 0, charCount * 2);
		}
		else if (charCount + IntegerHelper.max(reserve, 32) > buffer2.length)
		{
			encodeAndWrite(buffer2, 0, charCount, false);
			charCount = 0;
		}
		lineEnd = 0;
	}

}

/*
 * Buffers text in a 4096-char array, encodes it with the current TextEncoding and delivers the
 * bytes to one of two sinks. When enableState is false, the stream must be a TransformStream,
 * which pulls bytes through peekPending/consumeOutput or decodeChunk/setLimit. Otherwise the bytes
 * are written straight to a ByteStream. Bytes that cannot be delivered yet wait in pendingBytes,
 * and while stopped (set from delayFlush) they stay there until resume or flush. flush runs once
 * until reset, and reset can truncate an appended seekable stream back to where writing began.
 */
package com.aspose.email;

import com.aspose.ms.System.BufferHelper;
import com.aspose.email.system.IDisposable;
import com.aspose.email.ByteStream;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.private_.encoding.CharEncoder;
import com.aspose.email.private_.encoding.TextEncoding;
import com.aspose.email.private_.lang.ObjectCaster;

class EncodingStreamWriter extends AbstractTextWriter implements IEncodingSink, ChunkDecoder
{
	
	/**
	 * Encoded bytes not yet handed to the converter or the stream. New bytes go here whenever it
	 * is non-empty, so output order is kept.
	 */
	private ChunkQueue pendingBytes = new ChunkQueue(); 
	private TransformStream byteConverter;
	private CharEncoder encoder; 
	private char[] charBuffer;
	/**
	 * Number of chars currently held in charBuffer, always at index 0 upward.
	 */
	private int charCount;
	/**
	 * For stateful code pages, this is the index just past the last CR or LF in charBuffer.
	 * Encoding is cut there so that a shift state never spans a partial line.
	 */
	private int lineBreakPos;
	private boolean finished;
	/**
	 * While true, encoded bytes accumulate in pendingBytes instead of going out. It starts equal
	 * to delayFlush and is cleared by flush, resume and reset.
	 */
	private boolean stopped;
	private TextEncoding textEncoding; 
	private CodePageDecoder escapeFilter = new CodePageDecoder();

	/**
	 * For Unicode code pages every character can be written as is, so the escape-filter test is
	 * skipped.
	 */
	private boolean unicodeMode;
	private boolean stateful; 
	private boolean preambleFlag; 
	/**
	 * Free space kept at the end of charBuffer. The fast paths append only while charCount + size
	 * <= 4096 - 256 = 3840.
	 */
	private int reserveSize;
	private Resettable progressListener; 
	private IStreamCopyState stateListener; 
	private ByteStream outputStream;
	/**
	 * True only with delayFlush on a seekable stream positioned at its end. startPosition then
	 * records where reset truncates back to.
	 */
	private boolean seekable;
	private long startPosition;

	static Class transformClass;

	EncodingStreamWriter(ByteStream stream, boolean enableState, boolean delayFlush, TextEncoding encoding, boolean markPreamble, IStreamCopyState stateListener, Resettable progressListener)
	{
		this.stateListener = stateListener;
		this.progressListener = progressListener;
		if (!enableState)
		{
			Class type = transformClass;
			if (type == null)
			{
				// Caches the TransformStream Class, obtained through an array component type, for
				// the cast below.
				type = transformClass = new TransformStream[0].getClass().getComponentType();
			}
			byteConverter = (TransformStream)ObjectCaster.safeCast(stream, type);
			// Registers this writer with the converter so that the converter can pull queued bytes
			// through decodeChunk and setLimit.
			byteConverter.setOwner(this);
		}
		else
		{
			outputStream = stream;
			if (delayFlush && stream.canSeek() && stream.getPosition() == stream.getLength())
			{
				seekable = true;
				startPosition = stream.getPosition();
			}
		}

		stopped = delayFlush;
		charBuffer = new char[4096];
		reserveSize = 256;
		preambleFlag = markPreamble;
		// textEncoding is still null here, so switchEncoding encodes nothing and only installs the
		// encoder.
		switchEncoding(encoding);
		if (this.stateListener != null)
		{
			this.stateListener.setValue(1, textEncoding);
		}
	}

	private void switchEncoding(TextEncoding newEncoding)
	{
		// Buffered chars are encoded with the old encoding before it is replaced, so each char is
		// encoded with the encoding in force when it was written.
		if (textEncoding != null)
		{
			encodeChars(charBuffer, 0, charCount, true);
			charCount = 0;
			lineBreakPos = 0;
		}

		textEncoding = newEncoding;
		encoder = newEncoding.getEncoder();
		int codePage = newEncoding.getWindowsCodePage();
		// For example, 65001 sets unicodeMode and points the escape filter at 1200. Page 50220
		// keeps its own filter page and sets stateful. Page 1252 only sets unicodeMode to false.
		switch (codePage)
		{
			// Unicode code pages: every character can be written directly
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
				unicodeMode = true;
				escapeFilter.selectCodePage(1200);
				break;

			default:
				unicodeMode = false;
				escapeFilter.selectCodePage(codePage);
				// Code pages with shift states are encoded up to a line break only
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

	protected final void release()
	{
		// Disposes the queue if it supports that, drops every buffer and sink reference, and then
		// runs the base disposal.
		if (pendingBytes != null && (Object) pendingBytes instanceof IDisposable)
			((IDisposable) (Object) pendingBytes).dispose();

		pendingBytes = null;
		outputStream = null;
		byteConverter = null;
		charBuffer = null;
		textEncoding = null;
		encoder = null;
		escapeFilter = null;
		super.dispose();
	}

	private void encodeChars(char[] chars, int startIndex, int len, boolean flush)
	{
		byte[][] b;
		int[] d;
		int[] e;
		int snapshotSegOffset;
		int snapshotSegLen;
		// Worst-case byte count for len chars, so the encoder never runs past the reserved space.
		int destSegLen = textEncoding.getMaxByteCount(len);
		byte[] destBuffer;
		int destBufferOffset;
		byte[] destSegment = null;
		int destSegOffset = 0;
		int obtainSize = 1;
		int destSegmentSize = 0; 

		// The queue is used when output is held, when there is no converter, or when bytes are
		// already queued. Writing around queued bytes would reorder the output.
		if (stopped || byteConverter == null || pendingBytes.getLength() != 0)
		{
			b = new byte[1][];
			int[] destBufferLen = new int[1];
			pendingBytes.reserveWrite(destSegLen, b, destBufferLen);
			destBuffer = b[0];
			destBufferOffset = destBufferLen[0]; 
		}
		else
		{
			b = new byte[1][];
			d = new int[1];
			e = new int[1];
			byteConverter.peekPending(b, d, e);
			destSegment = b[0];
			destSegOffset = d[0]; 
			destSegmentSize = e[0]; 
			// Encode straight into the converter's buffer when it has room
			if (destSegmentSize >= destSegLen)
			{
				destBuffer = destSegment;
				destBufferOffset = destSegOffset;
				obtainSize = 0;
			}
			else
			{
				b = new byte[1][];
				int[] destBufferLen = new int[1];
				pendingBytes.reserveWrite(destSegLen, b, destBufferLen);
				destBuffer = b[0];
				destBufferOffset = destBufferLen[0]; 
			}
		}

		// Holds the number of bytes produced; the variable is reused later for the number copied
		// to the converter.
		snapshotSegOffset = encoder.encode(chars, startIndex, len, destBuffer, destBufferOffset);
		if (obtainSize != 0)
		{
			pendingBytes.commitWrite(snapshotSegOffset);
			if (byteConverter == null)
			{
				// Output that is stopped and not seekable stays queued. A seekable stream is still
				// written, because reset can truncate what was written.
				if (stopped && seekable == false)
					return;

				// Drains the whole queue to the stream one read buffer at a time, resetting the
				// progress listener after each chunk.
				while (pendingBytes.getLength() != 0)
				{
					b = new byte[1][];
					b[0] = destBuffer;
					d = new int[1];
					d[0] = destBufferOffset;
					e = new int[1];
					e[0] = 0;
					pendingBytes.getReadBuffer(b, d, e);
					destBuffer = b[0];
					destBufferOffset = d[0]; 
					snapshotSegLen = e[0]; 
					outputStream.write(destBuffer, destBufferOffset, snapshotSegLen);
					pendingBytes.skip(snapshotSegLen);
					progressListener.reset();
				}

				return;
			}
			else if (stopped)
			{
				return;
			}
			else
			{
				// Moves as many queued bytes as fit into the peeked segment; the rest waits for
				// decodeChunk.
				snapshotSegOffset = pendingBytes.read(destSegment, destSegOffset, destSegmentSize);
			}
		}

		// Reports the bytes placed into the converter's segment, whether they came directly or
		// from the queue.
		byteConverter.consumeOutput(snapshotSegOffset);
	}

	final void flush()
	{
		// Clears stopped first, then delivers queued bytes before encoding the remaining chars, so
		// older bytes go out first. With a converter, it is marked finished only if the queue is
		// empty; otherwise setLimit marks it once the last bytes are consumed.
		if (!finished)
		{
			stopped = false;
			flushPending();
			encodeChars(charBuffer, 0, charCount, true);
			charCount = 0;
			lineBreakPos = 0;
			if (byteConverter == null)
				outputStream.flush();
			else if (pendingBytes.getLength() == 0)
				byteConverter.markFinished();
			finished = true;
		}
	}

	private boolean flushPending()
	{
		byte[] destSegment = null;
		int destSegOffset = 0;
		int destSegSize = 0;
		byte[][] b = null;
		int[] d = null;
		int[] e = null;

		// Returns false when output is held or there is nothing queued. With a converter, only one
		// peeked segment's worth is moved per call.
		if (stopped || pendingBytes.getLength() == 0)
		{
			return false;
		}

		if (byteConverter == null)
		{
			while (pendingBytes.getLength() != 0)
			{
				b = new byte[1][];
				b[0] = destSegment;
				d = new int[1];
				d[0] = destSegOffset;
				e = new int[1];
				e[0] = destSegSize;
				pendingBytes.getReadBuffer(b, d, e);
				destSegment = b[0];
				destSegOffset = d[0];
				destSegSize = e[0];
				outputStream.write(destSegment, destSegOffset, destSegSize);
				pendingBytes.skip(destSegSize);
				progressListener.reset();
			}
		}
		else
		{
			b = new byte[1][];
			b[0] = null;
			d = new int[1];
			e = new int[1];
			byteConverter.peekPending(b, d, e);
			destSegment = b[0];
			destSegOffset = d[0]; 
			destSegSize = e[0]; 
			int snapshotSegOffset = pendingBytes.read(destSegment, destSegOffset, destSegSize);
			byteConverter.consumeOutput(snapshotSegOffset);
		}

		return true;
	}

	public final boolean decodeChunk(byte[][] buf, int[] offset, int[] size)
	{
		// Exposes queued bytes without removing them. The converter reports how many it took
		// through setLimit.
		if (pendingBytes.getLength() == 0 || stopped)
		{
			buf[0] = null;
			offset[0] = 0;
			size[0] = 0;
			return false;
		}

		pendingBytes.getReadBuffer(buf, offset, size);
		return true;
	}

	/**
	 * Drops the consumed bytes. Once the queue empties after flush has run, the converter is told
	 * that the stream is finished.
	 */
	public final void setLimit(int value)
	{
		pendingBytes.skip(value);
		if ((pendingBytes.getLength() == 0) && finished)
			byteConverter.markFinished();
	}

	public final boolean isStopped()
	{
		return stopped;
	}

	public final void resume()
	{
		stopped = false;
		flushPending();
	}

	public final void reset()
	{
		finished = false;
		charCount = 0;
		lineBreakPos = 0;
		pendingBytes.clear();
		// Truncates only the direct, seekable case back to the recorded start, discarding
		// everything written since.
		if ((byteConverter == null) && seekable)
		{
			outputStream.setPosition(startPosition);
			outputStream.setLength(startPosition);
		}

		stopped = false;
	}

	final void writeString(String str)
	{
		if (str.length() == 0)
			return;
		// Stateful encodings and strings that would push charCount past 3840 go through
		// encodeSubstring instead of the buffer.
		if (stateful || charCount + str.length() > charBuffer.length - reserveSize)
		{
			encodeSubstring(str, 0, str.length(), null);
			return;
		}

		// Strings of up to 4 chars are stored one char at a time; for example, "ab" makes two
		// stores and charCount grows by 2.
		if (str.length() <= 4)
		{
			int remainder = str.length();
			charBuffer[charCount++] = str.charAt(0);
			if (--remainder != 0)
			{
				charBuffer[charCount++] = str.charAt(1);
				if (--remainder != 0)
				{
					charBuffer[charCount++] = str.charAt(2);
					if (--remainder != 0)
					{
						charBuffer[charCount++] = str.charAt(3);
					}
				}
			}

			return;
		}

		StringHelper.getChars(str, 0, charBuffer, charCount, str.length());
		charCount += str.length();
	}

	final void encodeChars(char[] src, int srcOffset, int size, TextEncoder transform)
	{
		int idx;

		// Fast path when there is no transform, the encoding is not stateful and the input fits
		// under the reserve. Sizes below 16 are copied in blocks chosen by the bits of size, so 13
		// = 8 + 4 + 1.
		if (transform == null && !stateful && charCount + size <= charBuffer.length - reserveSize)
		{
			if (size == 1)
			{
				charBuffer[charCount++] = src[srcOffset];
				return;
			}

			if (size < 16)
			{
				idx = srcOffset; 
				if ((size & 8) != 0)
				{
					charBuffer[charCount] = src[idx];
					charBuffer[charCount + 1] = src[idx + 1];
					charBuffer[charCount + 2] = src[idx + 2];
					charBuffer[charCount + 3] = src[idx + 3];
					charBuffer[charCount + 4] = src[idx + 4];
					charBuffer[charCount + 5] = src[idx + 5];
					charBuffer[charCount + 6] = src[idx + 6];
					charBuffer[charCount + 7] = src[idx + 7];
					charCount += 8;
					idx += 8;
				}

				if ((size & 4) != 0)
				{
					charBuffer[charCount] = src[idx];
					charBuffer[charCount + 1] = src[idx + 1];
					charBuffer[charCount + 2] = src[idx + 2];
					charBuffer[charCount + 3] = src[idx + 3];
					charCount += 4;
					idx += 4;
				}

				if ((size & 2) != 0)
				{
					charBuffer[charCount] = src[idx];
					charBuffer[charCount + 1] = src[idx + 1];
					charCount += 2;
					idx += 2;
				}

				if ((size & 1) != 0)
				{
					charBuffer[charCount++] = src[idx];
				}

				return;
			}
		}

		byte keyMatchByte = 0;
		byte[] keyByteSet = null;
		long keyByteSetLength = 0;
		boolean hasPartialCharSet = false;
		if ((transform == null) && !stateful)
		{
			// blockCopy counts bytes, hence the shifts by one. charCount is at most 3840 before
			// this point, so up to 256 more chars always fit in 4096. For example, 3800 + 200 =
			// 4000 fits, then exceeds 3840 and is encoded.
			if (size <= reserveSize)
			{
				BufferHelper.blockCopy(src, srcOffset << 1, charBuffer, charCount << 1, size << 1);
				charCount += size;
				if (charCount > charBuffer.length - reserveSize)
				{
					encodeChars(charBuffer, 0, charCount, false);
					charCount = 0;
					lineBreakPos = 0;
				}

				return;
			}
			// Input longer than the reserve is encoded straight from src once the buffer has been
			// emptied, which keeps the order.
			if (charCount != 0)
			{
				encodeChars(charBuffer, 0, charCount, false);
				charCount = 0;
				lineBreakPos = 0;
			}
			encodeChars(src, srcOffset, size, false);
			return;
		}

		if (transform != null)
		{
			// The transform supplies a per-char flag table and a mask byte in b[0]. A char is
			// passed through unless its table entry shares bits with the mask.
			byte[] b = new byte[1];
			keyByteSet = transform.transform(b);
			keyMatchByte = b[0];
			if (keyByteSet != null)
				keyByteSetLength = keyByteSet.length;
			hasPartialCharSet = transform.hasPending();
		}

		while (size != 0)
		{
			char c;

			// When the buffer is full, a stateful encoding encodes only up to the last line break
			// and moves the remainder to the front. Otherwise everything is encoded once more than
			// 4096 minus the larger of the reserve and 32 chars are held.
			if (size == 0 || charCount == charBuffer.length)
			{
				if (stateful && (lineBreakPos > charBuffer.length - 256 ||
					(charCount > (charBuffer.length - 32) && lineBreakPos != 0)))
				{
					encodeChars(charBuffer, 0, lineBreakPos, false);
					charCount -= lineBreakPos;
					if (charCount != 0)
					{
						BufferHelper.blockCopy(charBuffer, lineBreakPos << 1, charBuffer, 0, charCount << 1);
					}
				}
				else if (charCount > charBuffer.length - Math.max(reserveSize, 32))
				{
					encodeChars(charBuffer, 0, charCount, false);
					charCount = 0;
				}

				lineBreakPos = 0;
			}
			else
			{
				c = src[srcOffset];
				// A char is copied unchanged if there is no transform, or if all three tests pass.
				// The first is that it falls outside the flag table or has no mask bit set. The
				// second is that the mode is Unicode, the char is printable ASCII (32 to 126), or
				// the escape filter does not flag it. The third is that it does not need the
				// transform's pending charset.
				if (transform == null
					|| ((c >= keyByteSetLength) || ((keyByteSet[c] & 255 & (keyMatchByte & 255)) == 0))
						&& (unicodeMode || (c < 127 && c >= 32) || !escapeFilter.containsChar(c))
						&& (!hasPartialCharSet || c < 127 || !transform.canEncode(c)))
				{
					charBuffer[charCount++] = c;
					if (stateful)
					{
						switch (c)
						{
							// CR or LF marks a safe cut point for stateful encodings.
							case 10:
							case 13:
								lineBreakPos = charCount;
								--size;
								++srcOffset;
								continue;
						}

						if (lineBreakPos > charBuffer.length - 256)
						{
							--size;
							++srcOffset;
							if (stateful && (lineBreakPos > charBuffer.length - 256 || (charCount > (charBuffer.length - 32) && lineBreakPos != 0)))
							{
								encodeChars(charBuffer, 0, lineBreakPos, false);
								charCount -= lineBreakPos;
								if (charCount != 0)
								{
									BufferHelper.blockCopy(charBuffer, lineBreakPos << 1, charBuffer, 0, charCount << 1);
								}
							}
							else if (charCount > charBuffer.length - Math.max(reserveSize, 32))
							{
								encodeChars(charBuffer, 0, charCount, false);
								charCount = 0;
							}

							lineBreakPos = 0;
							continue;
						}
					}

					--size;
					++srcOffset;
					continue;
				}

				int[] d = new int[1];
				d[0] = charCount;
				// Lets the transform write a replacement into charBuffer. On failure the buffer is
				// drained, and the same char is retried because size and srcOffset are not
				// advanced.
				boolean transformedSrc = transform.tryEncode(c, charBuffer, d, charBuffer.length);
				charCount = d[0]; 
				if (!transformedSrc)
				{
					if (stateful && (lineBreakPos > charBuffer.length - 256 || (charCount > (charBuffer.length - 32) &&
						lineBreakPos != 0)))
					{
						encodeChars(charBuffer, 0, lineBreakPos, false);
						charCount -= lineBreakPos;
						if (charCount != 0)
						{
							BufferHelper.blockCopy(charBuffer, lineBreakPos << 1, charBuffer, 0, charCount << 1);
						}
					}
					else if (charCount > charBuffer.length - Math.max(reserveSize, 32))
					{
						encodeChars(charBuffer, 0, charCount, false);
						charCount = 0;
					}

					lineBreakPos = 0;
				}
				else
				{
					--size;
					++srcOffset;
				}
			}
		}
	}

	final boolean hasPending()
	{
		// Returns true unless a converter is active and output is not held. In that case it is
		// true only when the queue is empty.
		if (!stopped && byteConverter != null)
			return pendingBytes.getLength() == 0;
		return true;
	}

	final boolean isFlagSet()
	{
		return preambleFlag;
	}

	final TextEncoding getTextEncoding()
	{
		return textEncoding;
	}

	final void setTextEncoding(TextEncoding value)
	{
		// Does nothing for the same encoding, so no flush or notification happens; otherwise it
		// switches and reports the new encoding under key 1.
		if (textEncoding != value)
		{
			switchEncoding(value);
			if (stateListener != null)
			{
				stateListener.setValue(1, textEncoding);
			}
		}
	}
}

/*
 * Reads bytes from a BaseStream through an in-memory buffer, serving readByte, peekByte and seek
 * from that buffer and refilling it only when a position falls outside it. A seekable source gets
 * a fixed window of at most 65536 bytes that is reloaded at the requested position. A non-seekable
 * source is appended to a growing buffer that keeps every byte read, with streamLength tracking
 * how much has arrived. The source is closed as soon as it is fully buffered, unless leaveOpen is
 * set.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.core.render.ms.System.ArrayWrapper;
import com.belvovio.parser.internal.chart.core.render.ms.System.Int32;
import com.belvovio.parser.internal.chart.core.render.ms.System.StringHelper;

class BufferedStreamReader
{
	private byte[] buffer;
	private int bufferStart;
	private int bufferCount;
	private int streamLength;
	private int bufferPos;
	private com.belvovio.parser.internal.io.streams.BaseStream source;
	private boolean leaveOpen;

	public BufferedStreamReader(com.belvovio.parser.internal.io.streams.BaseStream source, boolean leaveStreamOpen)
	{
		this.source = source;
		this.leaveOpen = leaveStreamOpen;

		if (this.source.canSeek())
		{
			this.streamLength = (int)this.source.getLength();
			this.bufferCount = com.belvovio.parser.internal.chart.core.render.ms.System.MathUtil.min(this.streamLength, 65536);
			// Integer.MAX_VALUE marks the window as empty, so the seek(0) below cannot match it
			// and loads the first block; a 500-byte stream gets a 500-byte buffer filled once,
			// while a 100000-byte stream gets 65536 bytes.
			this.bufferStart = Integer.MAX_VALUE;
		}
		else
			this.bufferStart = this.bufferCount = this.streamLength = 0;

		this.buffer = new byte[this.bufferCount > 0 ? this.bufferCount : 1024];
		if (this.streamLength > 0)
			this.seek(0);
		else
			this.bufferStart = this.bufferPos = 0;

		// the whole stream fits into the buffer, so the source is no longer needed
		if (this.bufferCount == this.streamLength && this.source.canSeek())
			closeSource();
	}

	/**
	 * Takes over the other reader's source and shares its buffer array; clearing other.source
	 * stops the other reader's closeSource from closing the stream now owned here.
	 */
	protected BufferedStreamReader(BufferedStreamReader other)
	{
		this.buffer = other.buffer;
		this.bufferStart = other.bufferStart;
		this.bufferCount = other.bufferCount;
		this.streamLength = other.streamLength;
		this.bufferPos = other.bufferPos;
		this.source = other.source;
		other.source = null;
		this.leaveOpen = other.leaveOpen;
	}

	protected final void closeSource()
	{
		if (!this.leaveOpen && this.source != null)
		{
			this.source.close();
			this.source = null;
		}
	}

	// returns 65536 when the end of the stream is reached
	public int readByte()
	{
		if (this.bufferPos < this.bufferCount)
		{
			return this.buffer[this.bufferPos++] & 255;
		}
		else if (this.getPosition() < this.streamLength)
		{
			// With a seekable source, stepping past the window reloads it at the current position:
			// in a 100000-byte stream, reading byte 65536 refills the buffer from offset 65536
			// with the remaining 34464 bytes.
			this.seek(this.getPosition());
			return this.buffer[this.bufferPos++] & 255;
		}
		else if (this.source != null && !this.source.canSeek() && this.fillBuffer() > 0)
		{
			// A non-seekable source is read further into the buffer, which grows as needed.
			return this.buffer[this.bufferPos++] & 255;
		}
		else
			return 65536;
	}

	public final int peekByte()
	{
		int position = this.getPosition();
		int b = this.readByte();
		this.seek(position);
		return b;
	}

	public final int getPosition()
	{
		return this.bufferPos + this.bufferStart;
	}

	public final void seek(int position)
	{
		// For a non-seekable source, the buffer is filled until it covers the position or the
		// source runs dry; a position beyond what was read then fails the bounds check below.
		if (position >= this.streamLength && this.source != null && !this.source.canSeek())
		{
			while (position >= this.streamLength)
			{
				if (this.fillBuffer() <= 0) break;
			}
		}
		if (!(position >= 0 && position <= this.streamLength))
		{
			throw new BufferOutOfBoundsException(StringHelper.concatAll("buffer out of bounds access, position: ", Int32.toString(position)));
		}
		if (position >= this.bufferStart && position < this.bufferStart + this.bufferCount)
		{
			this.bufferPos = position - this.bufferStart;
		}
		else if (this.source != null && this.source.canSeek())
		{
			this.source.seek(position, 0);
			this.bufferCount = this.source.read(this.buffer, 0, this.buffer.length);
			this.bufferStart = position;
			this.bufferPos = 0;
		}
		else
		{
			// Outside the window with no seekable source, as after a fully buffered source is
			// closed, the reader is placed at the end of the stream.
			this.bufferPos = this.streamLength - this.bufferStart;
		}
	}

	private int fillBuffer()
	{
		// When full, the buffer doubles (1024 to 2048 bytes) and keeps its contents, and
		// streamLength grows to the total bytes read, so positions stay absolute offsets from 0.
		int freeSpace = this.buffer.length - this.bufferCount;
		if (freeSpace == 0)
		{
			byte[] bytes = new byte[this.bufferCount * 2];
			ArrayWrapper.copyAll(ArrayWrapper.wrap(this.buffer), ArrayWrapper.wrap(bytes), this.bufferCount);
			this.buffer = bytes;
			freeSpace = this.bufferCount;
		}
		int read = this.source.read(this.buffer, this.bufferCount, freeSpace);
		if (read > 0)
		{
			this.bufferCount += read;
			this.streamLength = this.bufferCount;
			return read;
		}
		return 0;
	}
}

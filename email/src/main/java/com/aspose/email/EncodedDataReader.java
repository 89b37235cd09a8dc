/*
 * Reads bytes in sequence across a list of chunks, using fillBuffer to load one chunk's slice into
 * buffer at a time. readByte, readChunk and the copy methods advance position inside the current
 * buffer and move on to the next chunk when it is used up. copyTokens and copyQuoted use
 * MimeScanner to measure runs and, when keepData is set, append the scanned bytes to the caller's
 * BufferList. copyQuoted tracks nesting depth so that it stops at the matching close.
 */
package com.aspose.email;

class EncodedDataReader
{
	private static final ByteSlice SPACE_CHUNK = new ByteSlice(" ");

	private BufferList chunks;
	private int chunkIndex;
	private byte[] buffer;
	private int bufferStart;
	private int bufferEnd;
	private int position;

	EncodedDataReader()
	{
		// Starts with no chunks and a null buffer; position and bufferEnd are both 0, so the first
		// read calls fillBuffer, which reports no data.
		this.chunks = new BufferList();
	}

	EncodedDataReader(BufferList chunks)
	{
		this.chunks = chunks.copy(false);
		this.chunkIndex = 0;
		this.buffer = null;
		this.bufferStart = 0;
		this.bufferEnd = 0;
		this.position = 0;

		// Loads the first chunk so that reading starts at its first byte; with an empty list the
		// buffer stays null.
		fillBuffer();
	}

	final byte readByte()
	{
		// Returns 0 at end of input, so callers cannot tell a real zero byte from end of data.
		if (this.position == this.bufferEnd && !fillBuffer())
			return 0;

		return this.buffer[this.position++];
	}

	final void unreadByte()
	{
		// Steps back only within the current buffer; it cannot return to an earlier chunk.
		this.position--;
	}

	final void copyQuoted(boolean keepData, BufferList mergedChunks, boolean toCrLf)
	{
		int count;
		// nesting depth, updated by the scanner; zero means the closing byte was reached
		int depth = 1;

		// With toCrLf set, the opening byte at position is not copied, and the closing byte is
		// trimmed below.
		if (keepData && !toCrLf)
			mergedChunks.appendMerged(new ByteSlice(this.buffer, this.position, 1));

		// Skips the opening byte; scanning starts right after it at depth 1.
		this.position++;
		while (true)
		{
			// scanGroup reports the updated depth through this one-element array, since Java has
			// no out parameters.
			int[] depthRef = { depth };
			count = MimeScanner.scanGroup(this.buffer, this.position, this.bufferEnd - this.position, true, depthRef);
			depth = depthRef[0];
			if (count != 0)
			{
				if (keepData)
				{
					int trail = 0;
					// Once depth reaches 0 with toCrLf set, the last scanned byte is left out; for
					// example, a count of 5 appends 4 bytes.
					if (depth == 0 && toCrLf)
						trail = 1;

					mergedChunks.appendMerged(new ByteSlice(this.buffer, this.position, count - trail));
				}

				this.position += count;
				if (depth == 0)
					return;
			}

			// A group may span chunks, so the scan continues in the next chunk with the current
			// depth; if no chunk remains, it ends without reaching depth 0.
			if (this.position == this.bufferEnd)
			{
				if (!fillBuffer())
					return;
			}
			else if (this.buffer[this.position] == 14 || this.buffer[this.position] == 27)
			{
				// Bytes 14 and 27 stop scanGroup; copyRun consumes that run with an extra flag on
				// its slice, and the group scan then resumes.
				copyRun(keepData, mergedChunks);
			}
		}
	}

	private void copyRun(boolean keepData, BufferList mergedChunks)
	{
		int count = MimeScanner.scanTextRun(this.buffer, this.position, this.bufferEnd - this.position);
		if (keepData)
			mergedChunks.appendMerged(new ByteSlice(this.buffer, this.position, count, 536870912L));

		this.position += count;
	}

	final boolean fillBuffer()
	{
		IntPair value = new IntPair();
		// Past the last chunk, buffer is cleared and every offset is reset to 0, so position
		// equals bufferEnd and later reads keep reporting end of data.
		if (this.chunkIndex >= this.chunks.count())
		{
			this.buffer = null;
			this.bufferStart = 0;
			this.position = 0;
			this.bufferEnd = 0;

			return false;
		}

		// writeTo returns the backing array and fills value with the slice's start and length; for
		// example, a start of 10 and a length of 6 give bufferEnd 16.
		this.buffer = this.chunks.getSlice(this.chunkIndex).writeTo(value);
		this.bufferStart = value.getFirst();
		this.position = this.bufferStart;
		this.bufferEnd = this.bufferStart + value.getSecond();
		this.chunkIndex++;

		return true;
	}

	/**
	 * Appends token bytes and enters copyQuoted whenever byte 40 follows a token. It stops at any
	 * other byte, which is left unread at position, or at end of input.
	 */
	final void copyTokens(boolean keepData, BufferList mergedChunks)
	{
		int count;
		while (true)
		{
			count = MimeScanner.scanToken(this.buffer, this.position, this.bufferEnd - this.position);
			if (keepData && count != 0)
				mergedChunks.appendMerged(new ByteSlice(this.buffer, this.position, count));

			this.position += count;

			if (this.position == this.bufferEnd)
			{
				if (!fillBuffer())
					return;
			}
			else if (this.buffer[this.position] == 40)
			{
				copyQuoted(keepData, mergedChunks, false);
			}
			else
			{
				return;
			}
		}
	}

	final ByteSlice readChunk()
	{
		if (this.position == this.bufferEnd && !fillBuffer())
		{
			return new ByteSlice();
		}

		// The run is limited to what remains in the current buffer, so a returned chunk never
		// spans two chunks; an empty slice means end of data or no run at position.
		int count = MimeScanner.scanRun((short)1024, this.buffer, this.position, this.bufferEnd - this.position);
		if (count == 0)
		{
			return new ByteSlice();
		}

		int start = this.position;
		this.position += count;

		return new ByteSlice(this.buffer, start, count);
	}
}

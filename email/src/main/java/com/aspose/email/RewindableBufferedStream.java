/*
 * Read-only stream wrapper that reads from its source in chunks of bufferSize and remembers the
 * bytes it returned most recently. This lets the position move back by at most lookBackSize bytes,
 * and the next reads replay those bytes before continuing from the buffer. seek, setLength and
 * write always throw, while length and capability queries are passed to the source.
 */
package com.aspose.email;

import com.aspose.email.internal.util.MathHelper;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.Stream;

class RewindableBufferedStream extends Stream
{
	private final Stream source;
	private final byte[] buffer;
	/**
	 * bufferPos is the next unread index in the buffer and bufferLen is the count of valid bytes,
	 * so bufferPos >= bufferLen means the buffer must be refilled.
	 */
	private int bufferPos;
	private int bufferLen;
	private final int bufferSize;
	/**
	 * This counts the bytes returned to the caller, replays included, minus any rewind.
	 */
	private long position;
	private final int lookBackSize;
	/**
	 * Remembered bytes are right-aligned, so they occupy history[lookBackSize - historyCount ..
	 * lookBackSize - 1].
	 */
	private final byte[] history;
	/**
	 * During normal reads this is the number of remembered bytes; while rewinding it is the number
	 * still to replay.
	 */
	private int historyCount;
	private boolean rewinding;

	public RewindableBufferedStream(Stream source, int bufferSize)
	{
		this(source, bufferSize, 100);
	}

	public RewindableBufferedStream(Stream source, int bufferSize, int lookBackSize)
	{
		this.source = source;
		this.bufferSize = bufferSize;
		this.buffer = new byte[this.bufferSize];
		this.bufferPos = 0;
		this.bufferLen = 0;
		this.position = 0;
		this.lookBackSize = lookBackSize;
		this.history = new byte[this.lookBackSize];
		this.historyCount = 0;
		this.rewinding = false;
	}

	private void fillBuffer()
	{
		// A count of 0 from the source means end of data, and read stops on it.
		bufferLen = source.read(buffer, 0, bufferSize);
		bufferPos = 0;
	}

	@Override
	public int read(byte[] outBuffer, int offset, int count)
	{
		int read = 0;

		while (read < count)
		{
			if (rewinding)
			{
				int toCopy = MathHelper.min(historyCount, count - read);
				// Replay starts at the oldest remembered byte. For example, with lookBackSize 100
				// and a rewind of 10, history[90..99] is copied in order.
				Array.copy(Array.boxing(history), lookBackSize - historyCount,  Array.boxing(outBuffer), offset + read, toCopy);
				historyCount -= toCopy;
				read += toCopy;
				if (historyCount == 0)
					rewinding = false;
			}
			else
			{
				if (bufferPos >= bufferLen)
				{
					fillBuffer();
					// At the end of the source the loop stops early, so the result may be smaller
					// than count, or 0.
					if (bufferLen == 0)
						break;
				}

				int toCopy = MathHelper.min(bufferLen - bufferPos, count - read);
				Array.copy(Array.boxing(buffer), bufferPos,  Array.boxing(outBuffer), offset + read, toCopy);

				// Update history buffer (last lookBackSize bytes from current read), kept at its end
				int keep = MathHelper.min(toCopy, lookBackSize);
				// Only the last min(toCopy, lookBackSize) bytes of the current copy are kept,
				// which replaces anything remembered from earlier copies. For example, copying 30
				// bytes fills history[70..99] and sets historyCount to 30.
				Array.copy(Array.boxing(buffer), bufferPos + toCopy - keep, Array.boxing(history), lookBackSize - keep, keep);
				historyCount = keep;

				bufferPos += toCopy;
				read += toCopy;
			}
		}

		position += read;
		return read;
	}

	@Override
	public boolean canRead()
	{
		return source.canRead();
	}

	@Override
	public boolean canSeek()
	{
		return source.canSeek();
	}

	@Override
	public boolean canWrite()
	{
		return false;
	}

	@Override
	public long getLength()
	{
		return source.getLength();
	}

	@Override
	public long getPosition()
	{
		return position;
	}

	@Override
	public void setPosition(long value)
	{
		// only moving back within the look-back window is supported
		long delta = value - position;
		// For example, moving from position 500 to 480 gives a delta of -20, so the next 20 bytes
		// returned come from history. Forward moves, and moves back further than lookBackSize,
		// throw.
		if (delta < 0 && -delta <= lookBackSize)
		{
			historyCount = (int)-delta;
			rewinding = true;
			position = value;
			return;
		}

		throw new NotSupportedException(ByteStringHelper.decode(new byte[] { }));
	}

	@Override
	public void flush()
	{
		source.flush();
	}

	@Override
	public long seek(long offset, int origin)
	{
		throw new NotSupportedException(ByteStringHelper.decode(new byte[] { }));
	}

	@Override
	public void setLength(long value)
	{
		throw new NotSupportedException(ByteStringHelper.decode(new byte[] { }));
	}

	@Override
	public void write(byte[] buffer, int offset, int count)
	{
		throw new NotSupportedException(ByteStringHelper.decode(new byte[] { }));
	}

	@Override
	protected void dispose(boolean disposing)
	{
		// The source is disposed together with the wrapper only when disposing is true.
		if (disposing)
			source.dispose();
		super.dispose(disposing);
	}
}

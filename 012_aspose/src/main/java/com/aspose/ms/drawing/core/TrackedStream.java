/*
 * Wraps a ByteStream and passes reads, seeks, position and capability checks straight through.
 * Before any write or setLength, it calls StreamMonitor.onLengthChanging with the length the
 * stream is expected to have afterwards. After the change succeeds, it stores that length in
 * lastPosition, which starts at the base length. Disposal disposes the base stream and then calls
 * StreamMonitor.onDisposed.
 */
package com.aspose.ms.drawing.core;

import com.aspose.slides.compat.system.MathUtil;
import com.aspose.slides.internal.system.io.ByteStream;

/**
 * Delegates to a base stream and notifies StreamMonitor before writes that may change its length.
 */
final class TrackedStream extends ByteStream
{

	/**
	 * Replaced by reinitialize, so the object can be reused over another stream.
	 */
	private ByteStream baseStream;
	private int blockSize;
	private long lastPosition;

	public TrackedStream(ByteStream baseStream, int blockSize)
	{
		this.baseStream = baseStream;
		this.blockSize = blockSize;

		lastPosition = this.baseStream.getLength();
	}

	public int getBlockSize()
	{
		return blockSize;
	}

	public long getLastPosition()
	{
		return lastPosition;
	}

	@Override
	public long getLength()
	{
		return baseStream.getLength();
	}

	@Override
	public boolean canRead()
	{
		return baseStream.canRead();
	}

	@Override
	public boolean canSeek()
	{
		return baseStream.canSeek();
	}

	@Override
	public boolean canWrite()
	{
		return baseStream.canWrite();
	}

	@Override
	public long getPosition()
	{
		return baseStream.getPosition();
	}

	@Override
	public void setPosition(long value)
	{
		baseStream.setPosition(value);
	}

	public void reinitialize(ByteStream baseStream, int blockSize)
	{
		// The old base is disposed before the swap, and lastPosition is reset to the new base's
		// length.
		disposeBase();

		this.baseStream = baseStream;
		this.blockSize = blockSize;

		lastPosition = this.baseStream.getLength();
	}

	@Override
	public void write(byte[] buffer, int offset, int count)
	{
		int nSize = 0;

		// Invalid arguments count as zero bytes, so the notice reports the current length; the
		// base write still runs.
		if (buffer != null && offset >= 0 && count >= 0 && offset + count <= buffer.length)
		{
			nSize = count;
		}

		// For position 10, length 12 and count 5, this gives max(15, 12) = 15.
		long position = MathUtil.max(getPosition() + nSize, getLength());
		StreamMonitor.onLengthChanging(this, position);

		baseStream.write(buffer, offset, count);

		// Updated only after the base write returns, so a throwing write leaves the old value.
		lastPosition = position;
	}

	@Override
	public void writeByte(byte value)
	{
		long position = MathUtil.max(getPosition() + 1, getLength());
		StreamMonitor.onLengthChanging(this, position);

		baseStream.writeByte(value);

		lastPosition = position;
	}

	@Override
	public void flush()
	{
		baseStream.flush();
	}

	@Override
	public int read(byte[] buffer, int offset, int count)
	{
		return baseStream.read(buffer, offset, count);
	}

	@Override
	public long seek(long offset, int origin)
	{
		return baseStream.seek(offset, origin);
	}

	@Override
	public void setLength(long value)
	{
		// Setting the current length again skips both the notice and the base call.
		if (value != baseStream.getLength())
		{
			StreamMonitor.onLengthChanging(this, value);

			baseStream.setLength(value);

			lastPosition = value;
		}
	}

	@Override
	protected void disposeCore(boolean disposing)
	{
		if (disposing)
		{
			try
			{
				// The finally block sends onDisposed even if disposing the base throws.
				disposeBase();
			}
			finally
			{
				StreamMonitor.onDisposed(this);
			}
		}
		super.disposeCore(disposing);
	}

	private void disposeBase()
	{
		baseStream.dispose();
	}
}

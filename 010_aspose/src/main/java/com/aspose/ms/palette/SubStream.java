package com.aspose.ms.palette;

import com.aspose.slides.p6a2feef8.convert.ArgumentException;
import com.aspose.slides.p6a2feef8.convert.ArgumentNullException3;
import com.aspose.slides.p6a2feef8.convert.ArgumentOutOfRangeException;
import com.aspose.slides.p6a2feef8.convert.MathHelper;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.FileStream;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.FileStreams;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.SeekableStream;

/**
 Class wraps <code>Stream</code> controlling its beginning using the current position at the time of creation as the beginning.
*/
public class SubStream extends DisposableBase
{
	public static final int defaultBufferSize = 0x1000;

	private final SeekableStream stream;
	private final boolean ownsStream;
	/**
	 * Position of the base stream at construction. Every position and length this class reports is
	 * relative to it.
	 */
	private final long origin;

/**
 Creates sub stream based on the specified stream.
 Does not take ownership of the specified stream.
 Current position of the specified stream is used as zero position for the sub stream.
 
 @param stream Base stream.
*/
	public SubStream(SeekableStream stream)
	{
		this(stream, false);
	}

/**
 Creates sub stream based on the specified stream.
 Current position of the specified stream is used as zero position for the sub stream.
 
 @param stream Base stream.
 @param ownsStream Whether created <code>SubStream</code> takes ownership of the passed stream.
*/
	public SubStream(SeekableStream stream, boolean ownsStream)
	{
		if (stream == null)
		{
			throw new ArgumentNullException3("stream");
		}

		this.stream = stream;
		this.ownsStream = ownsStream;
		this.origin = this.stream.getPosition();
	}

	public long getPosition()
	{
		this.checkNotDisposed();
		// For example, origin 100 and base position 150 give 50.
		return this.stream.getPosition() - this.origin;
	}

	public void setPosition(long value)
	{
		this.checkNotDisposed();
		this.stream.setPosition(value + this.origin);
	}

	public SeekableStream getBaseStream()
	{
		this.checkNotDisposed();
		return this.stream;
	}

	public boolean isOwnsStream()
	{
		this.checkNotDisposed();
		return this.ownsStream;
	}

	public long getLength()
	{
		this.checkNotDisposed();
		// Bytes before the origin are excluded: base length 1000 with origin 100 gives 900.
		return this.stream.getLength() - this.origin;
	}

	public void setLength(long value)
	{
		this.checkNotDisposed();
		// The value is relative, so setLength(0) truncates the base stream at the origin.
		this.stream.setLength(value + this.origin);
	}

	public boolean canRead()
	{
		this.checkNotDisposed();
		return this.stream.canRead();
	}

	public boolean canSeek()
	{
		this.checkNotDisposed();
		return this.stream.canSeek();
	}

	public boolean canWrite()
	{
		this.checkNotDisposed();
		return this.stream.canWrite();
	}

	/**
	 * Returns null for a null argument. It reads the field directly, so it also works after
	 * disposal.
	 */
	public static SeekableStream unwrap(SubStream subStream)
	{
		SeekableStream originalStream = null;
		if (subStream != null)
		{
			originalStream = subStream.stream;
		}

		return originalStream;
	}

	public void flush()
	{
		this.checkNotDisposed();
		this.stream.flush();
	}

	public void writeBytes(byte[] src)
	{
		this.checkNotDisposed();
		if (src == null)
		{
			throw new ArgumentNullException3("bytes");
		}

		this.stream.write(src, 0, (int)src.length);
	}

	public void writeByte(byte value)
	{
		this.checkNotDisposed();
		this.stream.writeByte(value);
	}

	public int readBuffer(byte[] dest)
	{
		this.checkNotDisposed();
		if (dest == null)
		{
			throw new ArgumentNullException3("bytes");
		}

		// Returns the base read count, which may be less than dest.length.
		return this.stream.read(dest, 0, (int)dest.length);
	}

	public byte[] toByteArray()
	{
		this.checkNotDisposed();
		// readRange needs position 0 to be below the length, so an empty sub stream throws here.
		return this.readRange(0, this.getLength());
	}

/**
 Shifts the stream's contents to specified number of bytes forward if number is positive and backward if it is negative.
 Note that stream must have write support.
 
 @param pos Number of bytes stream should be shifted by. Can be negative.
*/
	public void shift(long pos)
	{
		// The current position must lie in [0, length), so shifting an empty stream always throws.
		if ((this.getPosition() >= this.getLength()) || (this.getPosition() < 0))
		{
			throw new IllegalStateException("Cannot perform shift as position is out of stream bounds.");
		}

		if (pos == 0)
		{
			return;
		}

		long currentLength = this.getLength();
		if (pos > 0)
		{
			// The stream is grown first, so a forward shift has room past the old end.
			this.setLength(currentLength + pos);
		}

		long startPosition = this.getPosition();
		if (startPosition + pos < 0)
		{
			throw new ArgumentOutOfRangeException("shift", "The backward shift causes data to pass stream beginning. Cannot proceed.");
		}

		byte[] buffer = new byte[0x1000];
		int bytesToRead = (int)MathHelper.min(buffer.length, currentLength - this.getPosition());
		// A forward shift copies chunks from the tail backwards and a backward shift copies from
		// the front forwards, so no chunk is overwritten before it has been read. Example: length
		// 10000, position 0, pos 100: the first chunk reads 5904..9999 and writes it at 6004.
		long readPos = (pos > 0 ? currentLength - bytesToRead : this.getPosition());
		while (bytesToRead > 0)
		{
			this.setPosition(readPos);
			if (this.stream.read(buffer, 0, bytesToRead) != bytesToRead)
			{
				// A short read aborts the shift, and chunks already moved stay where they were
				// written.
				throw new IllegalStateException("Shift error occured. Cannot proceed. The data may be corrupted.");
			}

			// Write the data at the shifted position.
			this.setPosition(readPos + pos);
			this.stream.write(buffer, 0, bytesToRead);

			if (pos < 0)
			{
				readPos += bytesToRead;
				bytesToRead = (int)MathHelper.min(buffer.length, currentLength - readPos);
			}
			else
			{
				// The next chunk ends at the previous readPos. The loop stops once readPos reaches
				// startPosition.
				bytesToRead = (int)MathHelper.min(buffer.length, readPos - startPosition);
				readPos -= bytesToRead;
			}
		}

		if (pos < 0)
		{
			// A backward shift leaves |pos| stale bytes at the tail, which are cut off here.
			this.setLength(this.getLength() + pos);
		}
	}

/**
 Reads range of data from the stream starting from the specified position.
 
 @param position Start position for the data range.
 @param bytesCount Length of the data range.
 @return Data range.
*/
	public byte[] readRange(long position, long bytesCount)
	{
		this.checkNotDisposed();

		// position must be in [0, length). A zero bytesCount passes these checks and yields an
		// empty array.
		if ((position >= this.getLength()) || (position < 0))
		{
			throw new ArgumentOutOfRangeException("position", "The starting position is out of stream bounds.");
		}
		if (bytesCount > this.getLength())
		{
			throw new ArgumentOutOfRangeException("bytesCount", "The stream does not contain so many bytes.");
		}
		if ((position + bytesCount > this.getLength()) && (bytesCount > 0))
		{
			throw new ArgumentException("Reading so many bytes will cause passing the stream end.");
		}

		// A stream that cannot seek is read only if it already sits at the requested position.
		if (this.stream.canSeek())
		{
			this.setPosition(position);
		}
		else
		{
			if (this.getPosition() != position)
			{
				throw new IllegalStateException("Cannot seek to the desired position. The stream does not support seeking.");
			}
		}

		byte[] bytesRead = new byte[(int)bytesCount];
		this.stream.read(bytesRead, 0, bytesRead.length);
		return bytesRead;
	}

	public int readRaw(byte[] dest, int offset, int count)
	{
		this.checkNotDisposed();
		return this.stream.read(dest, offset, count);
	}

	public int readByte3()
	{
		this.checkNotDisposed();
		return this.stream.readByte();
	}

	public long seek(long offset, int loc)
	{
		this.checkNotDisposed();
		// Offsets from the beginning are relative to the sub stream origin.
		if (loc == 0)
		{
			this.stream.seek(offset + this.origin, loc);
		}
		else
		{
			// Current-relative and end-relative offsets need no adjustment, because only the zero
			// point differs from the base stream.
			this.stream.seek(offset, loc);
		}

		// The returned position is relative to the origin.
		return this.getPosition();
	}

	public void reset()
	{
		this.checkNotDisposed();
		this.stream.seek(this.origin, 0);
	}

	public void writeRaw(byte[] src, int offset, int count)
	{
		this.checkNotDisposed();
		this.stream.write(src, offset, count);
	}

	public void copyTo(SeekableStream target)
	{
		this.copyTo(target, SubStream.defaultBufferSize, this.getLength());
	}

	public void copyTo(SeekableStream target, int bufferSize)
	{
		this.copyTo(target, bufferSize, this.getLength());
	}

	public void copyTo(SeekableStream target, int bufferSize, long bytesToCopy)
	{
		this.checkNotDisposed();
		if (target == null)
		{
			throw new ArgumentNullException3("destinationStream");
		}

		// Copying into the base stream itself is refused, because reads and writes would share one
		// position.
		if (target == this.stream)
		{
			throw new IllegalStateException("Saving to the same stream is not allowed.");
		}

		if (bufferSize <= 0)
		{
			throw new ArgumentOutOfRangeException("bufferSize", "The buffer must be positive.");
		}

		// Preparing destination stream.
		this.beforeCopy(target);

		// The buffer is no larger than the number of bytes to copy.
		int useBufferSize = (int)Math.min(bufferSize, bytesToCopy);

		// Performing copying.
		byte[] buffer = new byte[useBufferSize];
		int bytesRead;
		// Reads from the current base position and stops early if the base stream returns 0 before
		// bytesToCopy is reached.
		while ((bytesToCopy > 0) && ((bytesRead = this.stream.read(buffer, 0, (int)MathHelper.min(buffer.length, bytesToCopy))) > 0))
		{
			target.write(buffer, 0, bytesRead);
			bytesToCopy -= bytesRead;
		}
	}

/**
 Saves the stream data to the file with the passed path.
 
 @param path Path of the file that should contain the stream data.
*/
	public void saveTo(String path)
	{
		this.saveTo(path, SubStream.defaultBufferSize, this.getLength());
	}

/**
 Saves the stream data to the file with the passed path.
 
 @param path Path of the file that should contain the stream data.
 @param bufferSize Length of the read buffer to be used.
*/
	public void saveTo(String path, int bufferSize)
	{
		this.saveTo(path, bufferSize, this.getLength());
	}

	public void saveTo(String path, int bufferSize, long bytesToCopy)
	{
		this.checkNotDisposed();
		if (path == null)
		{
			throw new ArgumentNullException3("filePath");
		}

		// Rewinds to the origin so the file receives the sub stream from its start.
		this.setPosition(0);
		// The file stream is disposed in the finally block even when copying throws.
		FileStream destinationStream = FileStreams.create(path);
		try
		{
			this.copyTo(destinationStream, bufferSize, bytesToCopy);
		}
		finally
		{
			if (destinationStream != null)
			{
				destinationStream.dispose();
			}
		}
	}

/**
 Copies all the remaining data of this sub stream to another sub stream from this sub stream current position.
 
 @param destinationStreamAdapter Destination sub stream.
*/
	public void copyRemainingTo(SubStream destinationStreamAdapter)
	{
		this.copyBytesTo(destinationStreamAdapter, this.getLength() - this.getPosition());
	}

/**
 Copies data into another stream from the current position.
 
 @param destinationStreamAdapter Destination stream.
 @param bytesToCopy Number of bytes that should be copied.
*/
	public void copyBytesTo(SubStream destinationStreamAdapter, long bytesToCopy)
	{
		byte[] buffer = new byte[0x1000];
		while (bytesToCopy > 0)
		{
			int bytesRead = (int)MathHelper.min(buffer.length, bytesToCopy);
			// Unlike copyTo, a short read here throws instead of stopping early.
			if (this.stream.read(buffer, 0, bytesRead) != bytesRead)
			{
				throw new IllegalStateException(StringHelper.concatValues("Copy operation cannot complete. Cannot read ", Integer.valueOf(bytesRead), " bytes."));
			}

			bytesToCopy -= bytesRead;
			// writeRaw fails if the destination sub stream has already been disposed.
			destinationStreamAdapter.writeRaw(buffer, 0, bytesRead);
		}
	}

	/**
	 Override it to execute logic needed to be performed after disposing the <code>Stream</code> that this <code>SubStream</code> wraps.
	*/
	protected void afterDispose()
	{
	}

	/**
	 Override it to execute logic needed to be performed before disposing the <code>Stream</code> that this <code>SubStream</code> wraps.
	*/
	protected void beforeDispose2()
	{
	}

/**
 Override it to execute logic needed to be performed before copying data to the wrapped stream.
 
 @param destinationStream Stream that is going to receive the SubStream data.
*/
	protected void beforeCopy(SeekableStream destinationStream)
	{
	}

	@Override
	protected void onDispose()
	{
		// The base class dispose runs even if disposing the owned stream throws.
		try
		{
			this.disposeOwned();
		}
		finally
		{
			super.onDispose();
		}
	}

	private void disposeOwned()
	{
		// A stream that is not owned is left open, and neither hook runs.
		if (this.ownsStream)
		{
			this.beforeDispose2();

			try
			{
				this.stream.dispose();
			}
			finally
			{
				// afterDispose runs even if disposing the base stream throws.
				this.afterDispose();
			}
		}
	}
}

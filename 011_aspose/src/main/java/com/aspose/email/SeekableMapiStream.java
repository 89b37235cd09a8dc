package com.aspose.email;

import com.aspose.ms.System.IDeepCloneable;
import com.aspose.email.system.io.Stream;

/// <summary>
/// Seekable reference based stream,
/// supporting lazy evaluation of its length.
/// </summary>
final class SeekableMapiStream extends BaseStream implements IDeepCloneable
{
	/**
	 * Each copy keeps its own position over the shared source.
	 */
	private long position;
	private ByteSource source;

	private SeekableMapiStream(SeekableMapiStream original)
	{
		// The source is acquired before it is shared, so it stays alive until every copy is
		// closed.
		original.source.acquire();
		this.source = original.source;
		this.position = original.position;
	}
	
	/// <summary>
	/// Creates a new instance of <see cref="SeekableMapiStream"/> class over specified stream. 
	/// </summary>
	/// <param name="stm">Instance of another stream.</param>
	/// <param name="ownContent">Specifies, if the resulting instance takes ownership of the provided stream.</param>
	public SeekableMapiStream(Stream stm, boolean ownContent)
	{
		this.source = new StreamWrapper(stm, ownContent);
		// Starts at the wrapped stream's current position, not at zero.
		this.position = stm.getPosition();
	}

	/// <summary>
	/// Returns a deep clone of the object.
	/// </summary>
	/// <returns>A deep clone of the object.</returns>
	public final Object deepClone()
	{
		return new SeekableMapiStream(this);
	}

	/// <summary>
	/// Not supported.
	/// </summary>
	public final void flush()
	{
		throw new UnsupportedOperationException();
	}

	/// <summary>
	/// Reads a sequence of bytes from the current stream and advances the position within the stream by the 
	/// number of bytes read.
	/// </summary>
	/// <param name="buffer">An array of bytes to store the data read.</param>
	/// <param name="offset">The zero-based byte offset in buffer at which to begin storing the data read from 
	/// the current stream.</param>
	/// <param name="count">The maximum number of bytes to be read from the current stream.</param>
	/// <returns>The total number of bytes read into the buffer.</returns>
	public final int read(byte[] buffer, int offset, int count)
	{
		// Reads at this instance's own position, independent of the wrapped stream's position. The
		// position advances only by the bytes actually returned.
		int result = source.readAt(position, buffer, offset, count);
		position += result;

		return result;
	}

	/// <summary>
	/// Sets the position within the current stream to the specified value.
	/// </summary>
	/// <param name="offset">The new position within the stream. This is relative to the origin parameter, and 
	/// can be positive or negative.</param>
	/// <param name="origin">0 - from the beginning, 1 - from the current position, 2 - from the end.</param>
	/// <returns></returns>
	public final long seek(long offset, int origin)
	{
		// From position 10, seek(-4, 1) gives 6. With length 100, seek(-1, 2) gives 99.
		switch (origin)
		{
			case 0:
				break;
			case 1:
				offset += this.position;
				break;
			case 2:
				offset += this.source.getLength();
				break;
			default:
				throw new com.aspose.ms.System.IllegalArgumentException("origin");
		}

		// Negative results are rejected, but positions past the end are allowed.
		if (0 > offset)
		{
			throw new com.aspose.ms.System.IllegalArgumentException("Parameter name: offset");
		}

		position = offset;
		return position;
	}

	/// <summary>
	/// Not supported.
	/// </summary>
	/// <param name="value">The desired length of the current stream in bytes.</param>
	public final void setLength(long value)
	{
		throw new UnsupportedOperationException();
	}

	/// <summary>
	/// Not supported.
	/// </summary>
	/// <param name="buffer">An array of bytes.</param>
	/// <param name="offset">The zero-based byte offset in buffer.</param>
	/// <param name="count">The number of bytes.</param>
	public final void write(byte[] buffer, int offset, int count)
	{
		throw new UnsupportedOperationException();
	}

	/// <summary>
	/// Gets a value indicating whether the current stream supports reading.
	/// </summary>
	/// <remarks>Returns true if the stream is open.</remarks>
	public final boolean canRead()
	{
		// True until close releases the source.
		return this.source != null;
	}

	/// <summary>
	/// Gets a value indicating whether the current stream supports seeking.
	/// </summary>
	/// <remarks>Returns true if the stream is open.</remarks>
	public final boolean canSeek()
	{
		return this.source != null;
	}

	/// <summary>
	/// Gets a value indicating whether the current stream supports writing.
	/// </summary>
	public final boolean canWrite()
	{
		return false;
	}

	/// <summary>
	/// Gets the length in bytes of the stream.
	/// </summary>
	/// <remarks>A long value representing the length of the stream in bytes.</remarks>
	public final long getLength()
	{
		return source.getLength();
	}

	/// <summary>
	/// Gets the position within the stream.
	/// </summary>
	/// <remarks>A long value representing the position within the stream.</remarks>
	public final long getPosition()
	{
		return position;
	}
	
	/// <summary>
	/// Sets the position within the stream.
	/// </summary>
	/// <exception cref="T:ArgumentException"></exception>
	public final void setPosition(long value)
	{
		if (value < 0)
		{
			throw new com.aspose.ms.System.IllegalArgumentException("Parameter name: value");
		}

		position = value;
	}

	
	/// <summary>
	/// Closes the current stream and releases the reference to the underlying source.
	/// </summary>
	public final void close()
	{
		// Only the first close releases the source; later calls only reach super.close.
		if (source != null)
		{
			source.release();
			source = null;
		}
		super.close();
	}
}

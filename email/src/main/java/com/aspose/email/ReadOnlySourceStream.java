/*
 * Read-only stream over a PositionalSource that several instances share through reference
 * counting. Each instance keeps its own position and reads with readAt, so getStream returns an
 * independent view of the same data, starting at the current position. close releases this
 * instance's reference, and write, flush and setLength throw NotSupportedException.
 */
package com.aspose.email;

import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.Stream;

/// 
/// Provides read only implementation of Stream based on PositionalSource instance.
/// 
final class ReadOnlySourceStream extends StreamCopier implements StreamSource
{

	/// 
    /// Source.
    /// 
	private PositionalSource source;

	private long position;

	/// 
    /// <para>Creates new instance of this class with source stream specified.</para>
    /// 
    /// <param name="stream">Source stream.</param>
    /// <param name="closeSource">If set to <value>true </value>the source stream will be closed when this instance is closed; otherwise
    /// source stream will not be closed.</param>
	public ReadOnlySourceStream(Stream stream, boolean closeSource)
	{
		this.source = new StreamPositionalSource(stream, closeSource);
		// The position starts where the wrapped stream currently stands, not at 0.
		this.position = stream.getPosition();
	}

	private ReadOnlySourceStream(ReadOnlySourceStream src)
	{
		// Each copy adds its own reference, which its own close releases.
		src.source.addReference();
		this.source = src.source;
		this.position = src.position;
	}

	@Override
	public final Stream getStream()
	{
		return new ReadOnlySourceStream(this);
	}

	@Override
	public void close()
	{
		if (this.source != null)
		{
			this.source.release();
			// Nulling the source makes canRead and canSeek report false and keeps a second close
			// from releasing again.
			this.source = null;
		}
		super.close();
	}

	@Override
	public void flush()
	{
		throw new NotSupportedException();
	}

	@Override
	public int read(byte[] buffer, int offset, int count)
	{
		int result = this.source.readAt(this.position, buffer, offset, count);
		// Advances by the count readAt reports, not by the count requested.
		this.position += result;
		return result;
	}

	@Override
	public long seek(long offset, int origin)
	{
		// Origin 0 is absolute, 1 is relative to position and 2 to length; for example, at
		// position 10, seek(-4, 1) moves to 6, while seek(-20, 1) throws.
		switch (origin)
		{
			case 0:
				break;
			case 1:
				offset += this.position;
				break;
			case 2:
				offset += this.getLength();
				break;
			default:
				throw new ArgumentException(ByteStringHelper.decode(new byte[]{}));
		}

		// Seeking past the end is allowed; only negative targets are rejected.
		if (0 > offset)
			throw new ArgumentOutOfRangeException(ByteStringHelper.decode(new byte[]{}));

		this.position = offset;
		return this.position;
	}

	@Override
	public void setLength(long value)
	{
		throw new NotSupportedException();
	}

	@Override
	public void write(byte[] buffer, int offset, int count)
	{
		throw new NotSupportedException();
	}

	@Override
	public boolean canRead()
	{
		return this.source != null;
	}

	@Override
	public boolean canSeek()
	{
		return this.source != null;
	}

	@Override
	public boolean canWrite()
	{
		return false;
	}

	@Override
	public long getLength()
	{
		return this.source.getSourceLength();
	}

	@Override
	public long getPosition()
	{
		return this.position;
	}

	@Override
	public void setPosition(long value)
	{
		if (value < 0)
			throw new ArgumentOutOfRangeException(ByteStringHelper.decode(new byte[]{}));

		this.position = value;
	}
}

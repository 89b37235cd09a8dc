/*
 * Read-only, seekable Stream over a PositionedReader that wraps a source stream. Each view keeps
 * its own position and reads through readAt. Views made by getStream therefore share one reader
 * but never move each other's positions. The reader is reference-counted: each copy adds a
 * reference and each close releases one. Write, flush and setLength always throw
 * NotSupportedException.
 */
package com.aspose.email;

import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.Stream;

/**
 * Provides a read-only stream view.
 */
final class ReadOnlyStreamView extends StreamUtils implements StreamSource
{
	// shares the source of the other view, with its own position
	private ReadOnlyStreamView(ReadOnlyStreamView other)
	{
		// The reference is taken before the reader is shared, so closing the other view does not
		// release a reader this view still uses.
		other.source.addReference();
		source = other.source;
		position = other.position;
	}

	public ReadOnlyStreamView(Stream source, boolean ownStream)
	{
		this.source = new StreamPositionedReader(source, ownStream);
		// The view starts at the source stream's current position, not at zero.
		position = source.getPosition();
	}

	@Override
	public final Stream getStream()
	{
		return new ReadOnlyStreamView(this);
	}

	private PositionedReader source;

	private long position;

	@Override
	public void close()
	{
		if (source != null)
		{
			source.release();
			// Clearing the field makes a second close skip the release, and it makes canRead and
			// canSeek report false.
			source = null;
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
		int read = source.readAt(position, buffer, offset, count);
		// Position advances by the bytes actually read, so a short read near the end leaves it at
		// the true spot.
		position += read;
		return read;
	}

	@Override
	public long seek(long i, int origin)
	{
		switch (origin)
		{
			case 0:
				// SeekOrigin.Begin
				break;
			case 1:
				// SeekOrigin.Current
				i += position;
				break;
			case 2:
				// SeekOrigin.End
				i += getLength();
				break;
			default:
				throw new ArgumentException(StringDecoder.decode(new byte[]{}));
		}
		// For example, seek(-5, 1) at position 3 gives -2 and is rejected. A position past the
		// length is accepted.
		if (0 > i)
			throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));
		return position = i;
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
		return source != null;
	}

	@Override
	public boolean canSeek()
	{
		return source != null;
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
		if (value < 0)
			throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));
		position = value;
	}
}

/*
 * Read-only stream view over a SharedSource, where clones share one source and each keeps its own
 * position. Reads ask the source for bytes at this stream's position and advance it by the count
 * returned. close releases this stream's hold on the source once, after which canRead and canSeek
 * report false.
 */
package com.aspose.email;

import com.belvovio.parser.internal.shared.port.runtime.system.exceptions.ArgumentException;
import com.belvovio.parser.internal.shared.port.runtime.system.exceptions.ArgumentOutOfRangeException;
import com.belvovio.parser.internal.shared.port.runtime.system.exceptions.NotSupportedException;
import com.belvovio.parser.internal.shared.port.runtime.system.io.Stream;

final class ReadOnlyStream extends StreamBase implements CloneableStream
{
	private long position;
	private SharedSource source;

	private ReadOnlyStream(ReadOnlyStream other)
	{
		// The reference is added before the source is shared, pairing with the release that each
		// stream's close makes.
		other.source.addReference();
		this.source = other.source;
		this.position = other.position;
	}

	public ReadOnlyStream(Stream baseStream, boolean mustDiscard)
	{
		this.source = new StreamSharedSource(baseStream, mustDiscard);
		// The view starts at the base stream's current position rather than at 0.
		this.position = baseStream.getPosition();
	}

	@Override
	public final Stream cloneStream()
	{
		return new ReadOnlyStream(this);
	}

	@Override
	public void close()
	{
		if (this.source != null)
		{
			this.source.release();
			// Clearing the field makes a second close skip the release.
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
		int result = this.source.read(this.position, buffer, offset, count);
		this.position += result;
		return result;
	}

	@Override
	public long seek(long offset, int origin)
	{
		switch (origin)
		{
			case 1: // Current
			{
				// The offset is made absolute first; only a negative result is rejected, so
				// positions past the length are accepted.
				offset += this.position;
				break;
			}
			case 2: // End
			{
				offset += this.getLength();
				break;
			}
			case 0: // Begin
			{
				break;
			}
			default:
				throw new ArgumentException(StringDecoder.decode(new byte[] {}));
		}

		if (0L > offset)
		{
			throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[] {}));
		}

		return this.position = offset;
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
		return this.source.getLength();
	}

	@Override
	public long getPosition()
	{
		return this.position;
	}

	/**
	 * The read position in the stream.
	 * 
	 * @throws ArgumentOutOfRangeException 
	 * if the value is negative.
	 */
	@Override
	public void setPosition(long value)
	{
		if (value < 0)
		{
			throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[] {}));
		}
		this.position = value;
	}
}

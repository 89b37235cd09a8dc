/*
 * Wraps baseStream as a read-only, non-seekable stream and caps the total bytes returned at limit,
 * where Integer.MAX_VALUE means no cap. Flush, seek, write, length and position calls throw
 * UnsupportedOperationException.
 */
package com.aspose.email;

import com.aspose.email.system.io.Stream;

class SubStreamWrapper extends Stream
{
	Stream baseStream;
	RtfDecoder owner;
	/**
	 * Number of bytes still allowed; it is reduced by the amount of each successful read.
	 */
	int limit;


	public final void close()
	{
		if (baseStream != null)
			baseStream.close();
		// Nulling baseStream means a second close does not close it again.
		baseStream = null;
		owner = null;
	}

	public final void flush()
	{
		throw new UnsupportedOperationException();
	}

	public final int read(byte[] buffer, int offset, int count)
	{
		assert false;
		int bytesRead = 0;

		if (limit != Integer.MAX_VALUE)
		{
			// Example: limit 10 and count 16 read at most 10 bytes; once limit is 0 the method
			// returns 0 without touching baseStream.
			if (count > limit)
				count = limit;
			if (count != 0)
			{
				bytesRead += baseStream.read(buffer, offset, count);
				if (bytesRead > 0)
					limit -= bytesRead;
			}
		}
		else
		{
			bytesRead += baseStream.read(buffer, offset, count);
		}

		return bytesRead;
	}

	public final long seek(long offset, int origin)
	{
		throw new UnsupportedOperationException();
	}

	public final void setLength(long value)
	{
		throw new UnsupportedOperationException();
	}

	public final void write(byte[] value, int offset, int count)
	{
		throw new UnsupportedOperationException();
	}

	public final boolean canRead()
	{
		return true;
	}

	public final boolean canSeek()
	{
		return false;
	}

	public final boolean canWrite()
	{
		return false;
	}

	public final long getLength()
	{
		throw new UnsupportedOperationException();
	}

	public final long getPosition()
	{
		throw new UnsupportedOperationException();
	}

	public final void setPosition(long value)
	{
		throw new UnsupportedOperationException();
	}
}

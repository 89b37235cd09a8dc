/*
 * Wraps another stream and forwards each overridden call (read, write, seek, length, position,
 * flush and the capability checks) to it unchanged. Only an int tag and a string label, set at
 * construction, are added. This lets identifying data travel with a stream wherever a Stream is
 * expected.
 */
package com.aspose.email;

import com.aspose.email.system.io.Stream;

class TaggedStream extends Stream
{
	/**
	 * Not null-checked, so a null delegate fails on the first forwarded call.
	 */
	private Stream delegate;
	private String label;
	private int tag;

	TaggedStream(Stream delegate, int tag, String label)
	{
		this.delegate = delegate;
		this.tag = tag;
		this.label = label;
	}

	public final int getTag()
	{
		return tag;
	}

	public final String getLabel()
	{
		return label;
	}

	@Override
	public boolean canRead()
	{
		return delegate.canRead();
	}

	@Override
	public boolean canSeek()
	{
		return delegate.canSeek();
	}

	@Override
	public boolean canWrite()
	{
		return delegate.canWrite();
	}

	@Override
	public long getPosition()
	{
		return delegate.getPosition();
	}

	@Override
	public void setPosition(long value)
	{
		delegate.setPosition(value);
	}

	@Override
	public void flush()
	{
		delegate.flush();
	}

	@Override
	public int read(byte[] buffer, int offset, int count)
	{
		// The delegate's count is returned as it is, so short reads and end of stream reach the
		// caller directly.
		return delegate.read(buffer, offset, count);
	}

	@Override
	public long seek(long offset, int origin)
	{
		return delegate.seek(offset, origin);
	}

	@Override
	public long getLength()
	{
		return delegate.getLength();
	}

	@Override
	public void setLength(long value)
	{
		delegate.setLength(value);
	}

	@Override
	public void write(byte[] buffer, int offset, int count)
	{
		delegate.write(buffer, offset, count);
	}
}

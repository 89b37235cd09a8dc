/*
 * Write-only pass-through base for the encoders: array writes go straight to the wrapped output,
 * while reads, seeking, setPosition and single-byte writes throw CodecException.
 */
package com.aspose.slides.internal.engine.shared.internal.core;

import com.aspose.slides.shared.core.CodecException;
import com.aspose.slides.internal.system.io.ByteStream;

public class StreamFilter extends ByteStream 
{
	protected final ByteStream output;

	public StreamFilter(ByteStream output)
	{
		this.output = output;
	}

	/**
	 * close and flush do nothing, so closing the filter leaves the wrapped output open and
	 * unflushed.
	 */
	@Override
	public void close()
	{
	}

	@Override
	public void flush()
	{
	}

	@Override
	public long skip(long length, int origin)
	{
		throw new CodecException();
	}

	@Override
	public void seek(long progress)
	{
		throw new CodecException();
	}

	@Override
	public int read()
	{
		throw new CodecException();
	}

	@Override
	public int read(byte[] buffer, int offset, int length)
	{
		throw new CodecException();
	}

	@Override
	public void write(byte value)
	{
		throw new CodecException();
	}

	@Override
	public void write(byte[] buffer, int offset, int length)
	{
		output.write(buffer, offset, length);
	}

	@Override
	public boolean canSeek()
	{
		return false;
	}

	@Override
	public boolean canRead()
	{
		return false;
	}

	@Override
	public boolean canWrite()
	{
		return true;
	}

	/**
	 * position and length come from the wrapped output, so for the encoders they count encoded
	 * bytes, not the bytes passed to write.
	 */
	@Override
	public long position()
	{
		return output.position();
	}

	@Override
	public long length()
	{
		return output.length();
	}

	@Override
	public void setPosition(long value)
	{
		throw new CodecException();
	}
}

/*
 * Exposes a java.io.InputStream as a read-only, non-seekable Stream; ConsoleIo uses it to wrap
 * System.in. Reads pass straight through, while seeking, length changes, writing and flushing all
 * throw NotSupportedException.
 */
package com.aspose.email.internal.util;

import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.Stream;

import java.io.IOException;
import java.io.InputStream;

class InputStreamAdapter extends Stream
{
	private InputStream input;

	InputStreamAdapter(InputStream input)
	{
		this.input = input;
	}

	public boolean canRead()
	{
		return true;
	}

	public boolean canSeek()
	{
		return false;
	}

	public boolean canWrite()
	{
		return false;
	}

	/**
	 * Length and position are not tracked, so both getters return 0 instead of throwing.
	 */
	public long getLength()
	{
		return 0;
	}

	public long getPosition()
	{
		return 0;
	}

	public void setPosition(long value)
	{
		throw new NotSupportedException();
	}

	public void flush()
	{
		throw new NotSupportedException();
	}

	/**
	 * Follows InputStream.read, which may return fewer than count bytes and -1 at end of stream. A
	 * checked IOException is rethrown unchecked so the override needs no throws clause.
	 */
	public int read(byte[] buffer, int offset, int count)
	{
		try
		{
			
			return input.read(buffer, offset, count);
		}
		catch (IOException e)
		{
			throw new RuntimeException(e);
		}
	}

	public long seek(long offset, int origin)
	{
		throw new NotSupportedException();
	}

	public void setLength(long value)
	{
		throw new NotSupportedException();
	}

	public void write(byte[] buffer, int offset, int count)
	{
		throw new NotSupportedException();
	}
}

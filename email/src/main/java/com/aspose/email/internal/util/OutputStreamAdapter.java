/*
 * Exposes a PrintStream as a write-only Stream; ConsoleIo wraps the standard output stream with
 * it. write and flush forward directly, while reading, seeking and resizing throw
 * NotSupportedException.
 */
package com.aspose.email.internal.util;

import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.Stream;

import java.io.PrintStream;

class OutputStreamAdapter extends Stream
{
	private PrintStream output;

	OutputStreamAdapter(PrintStream output)
	{
		this.output = output;
	}

	public boolean canRead()
	{
		return false;
	}

	public boolean canSeek()
	{
		return true;
	}

	public boolean canWrite()
	{
		return true;
	}

	public long getLength()
	{
		return 0;
	}

	public long getPosition()
	{
		return 1;
	}

	public void setPosition(long value)
	{
		throw new NotSupportedException();
	}

	public void flush()
	{
		output.flush();
	}

	public int read(byte[] buffer, int offset, int count)
	{
		throw new NotSupportedException();
	}

	public long seek(long offset, int origin)
	{
		throw new NotSupportedException();
	}

	public void setLength(long value)
	{
		throw new NotSupportedException();
	}

	/**
	 * PrintStream.write does not throw IOException; errors are recorded inside the PrintStream, so
	 * a failed write is not reported here.
	 */
	public void write(byte[] buffer, int offset, int count)
	{
		output.write(buffer, offset, count);
	}
}

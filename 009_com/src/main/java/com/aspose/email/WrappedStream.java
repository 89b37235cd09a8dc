/*
 * A stream adapter that passes each read, write, seek, length, position, flush and async call
 * straight to the wrapped stream e. Only endRead and endWrite add a check: they reject a null
 * async result before delegating. close skips a null stream. Every other member requires stream to
 * be non-null, so the no-argument constructor suits only instances that are never used for I/O.
 */
package com.aspose.email;

import com.belvovio.parser.internal.c.a.e.system.c;
import com.belvovio.parser.internal.system.io.e;
import com.belvovio.parser.internal.c.a.e.system.o;

class WrappedStream extends StreamCopier
{
	WrappedStream()
	{
	}

	/**
	 * Keeps the given stream by reference. All forwarding members below act on this same object.
	 */
	WrappedStream(e stream)
	{
		this.stream = stream;
	}

	/**
	 * This field has no initializer, so field initialization cannot overwrite the value the
	 * constructor assigns.
	 */
	private e stream;

	final e getStream()
	{
		return this.stream;
	}

	@Override
	public boolean canRead()
	{
		return stream.canRead();
	}

	@Override
	public boolean canSeek()
	{
		return stream.canSeek();
	}

	@Override
	public boolean canWrite()
	{
		return stream.canWrite();
	}

	@Override
	public long getLength()
	{
		return stream.getLength();
	}

	@Override
	public long getPosition()
	{
		return stream.getPosition();
	}

	@Override
	public void setPosition(long value)
	{
		stream.setPosition(value);
	}

	/**
	 * Async operations begin on the wrapped stream. The result they return must be passed to
	 * endRead or endWrite here, which hand it back to that stream.
	 */
	@Override
	public o beginRead(byte[] buffer, int offset, int count, c callback, Object state)
	{
		return stream.beginRead(buffer, offset, count, callback, state);
	}

	@Override
	public o beginWrite(byte[] buffer, int offset, int count, c callback, Object state)
	{
		return stream.beginWrite(buffer, offset, count, callback, state);
	}

	@Override
	public int endRead(o asyncResult)
	{
		// A null result is rejected here with exception type e and a decoded message, before the
		// wrapped stream ever sees it.
		if (asyncResult == null)
			throw new com.belvovio.parser.internal.c.a.e.s.exceptions.e(StringDecoder.decode(new byte[] {}));

		return stream.endRead(asyncResult);
	}

	@Override
	public void endWrite(o asyncResult)
	{
		if (asyncResult == null)
			throw new com.belvovio.parser.internal.c.a.e.s.exceptions.e(StringDecoder.decode(new byte[] {}));
		stream.endWrite(asyncResult);
	}

	@Override
	public void close()
	{
		// Only close tolerates a null stream, so closing an instance built without a stream does
		// nothing.
		if (stream != null)
			stream.close();
	}

	@Override
	protected void dispose(boolean disposing)
	{
		super.dispose(disposing);
	}

	@Override
	public void flush()
	{
		stream.flush();
	}

	@Override
	public int read(byte[] buffer, int offset, int count)
	{
		return stream.read(buffer, offset, count);
	}

	@Override
	public long seek(long offset, int origin)
	{
		return stream.seek(offset, origin);
	}

	@Override
	public void setLength(long value)
	{
		stream.setLength(value);
	}

	@Override
	public void write(byte[] buffer, int offset, int count)
	{
		stream.write(buffer, offset, count);
	}
}

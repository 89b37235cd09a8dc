/*
 * Wraps a seekable BaseStream and forwards each overridden stream operation to it unchanged,
 * adding only a disposed flag. The constructor rejects a null or non-seekable source. Reads,
 * writes and position changes all act directly on the wrapped stream, so they share one position.
 */
package com.belvovio.parser.internal.lib.core.imaging.internal.ccitt;

import com.belvovio.parser.internal.exceptions2.ArgumentException3;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.belvovio.parser.internal.io.streams.BaseStream;

public class CcittReader extends BaseStream
{
	/**
	 * Assigned once in the constructor; every forwarding method below goes through it.
	 */
	private final BaseStream sourceStream;
	private boolean disposed;

	public CcittReader(BaseStream sourceStream)
	{
		if (sourceStream == null)
			throw new ArgumentNullException("sourceStream");

		// Checked up front so that the seek and setPosition calls forwarded below always reach a
		// stream that reports seek support.
		if (!sourceStream.canSeek())
			throw new ArgumentException3("Stream should be seekable", "sourceStream");

		this.sourceStream = sourceStream;
	}

	@Override
	public void flush()
	{
		sourceStream.flush();
	}

	@Override
	public long seek(long offset, int origin)
	{
		return sourceStream.seek(offset, origin);
	}

	@Override
	public void setLength(long value)
	{
		sourceStream.setLength(value);
	}

	@Override
	public int read(byte[] buffer, int offset, int count)
	{
		return sourceStream.read(buffer, offset, count);
	}

	@Override
	public void write(byte[] buffer, int offset, int count)
	{
		sourceStream.write(buffer, offset, count);
	}

	@Override
	public boolean canRead()
	{
		return sourceStream.canRead();
	}

	@Override
	public boolean canSeek()
	{
		return sourceStream.canSeek();
	}

	@Override
	public boolean canWrite()
	{
		return sourceStream.canWrite();
	}

	@Override
	public long getLength()
	{
		return sourceStream.getLength();
	}

	@Override
	public long getPosition()
	{
		return sourceStream.getPosition();
	}

	@Override
	public void setPosition(long value)
	{
		sourceStream.setPosition(value);
	}
    
    /**
     * False until dispose has run on this wrapper.
     */
    public final boolean isDisposed() {
        return disposed;
    }
    
    @Override
    protected void dispose(boolean disposing) {
        super.dispose(disposing);
        // Set only after the base dispose returns, so an exception there leaves the flag false.
        disposed = true;
    }
    
}

/*
 * Gives read-only, seekable views over one RandomAccessSource, where each view has its own
 * position but all share the source. getStream creates a new view that acquires the source and
 * starts at this view's current position. close releases the source once and then drops the
 * reference. Reads go to the source at the view's position and advance it, while writing, flushing
 * and length changes throw NotSupportedException.
 */
package com.aspose.email;

import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.Stream;

/// Provides a read-only shared view on a stream, allows iterating
/// over contents without re-opening or copying the stream object.
final class SharedStreamView extends StreamCopier implements StreamProvider {

	private long position;

	private RandomAccessSource source;

	/**
	 * Each copy acquires the source and each close releases it, so acquires and releases stay
	 * paired per view.
	 */
	private SharedStreamView(SharedStreamView other) {
		other.source.acquire();
		this.source = other.source;
		this.position = other.position;
	}

	public SharedStreamView(Stream stream, boolean leaveOpen) {
		this.source = new StreamDataSource(stream, leaveOpen);
		// The first view starts at the wrapped stream's current position, not at 0.
		this.position = stream.getPosition();
	}

	@Override
	public final Stream getStream()
	{
		return new SharedStreamView(this);
	}

	@Override
	public void close() 
	{
		if (source != null)
		{
			source.release();
			source = null;
		}

		super.close();
	}

	@Override
	public void flush() {
		throw new NotSupportedException();

	}

	@Override
	public int read(byte[] buffer, int offset, int count) 
	{
		// position advances by the count that readAt returns.
		int result = source.readAt(this.position, buffer, offset, count);
		position += result;
		return result;
	}

	@Override
	public long seek(long offset, int origin) 
	{
		// Origin 0 takes offset as absolute, 1 adds the current position and 2 adds the source
		// length, and any other origin throws ArgumentException. For example, seek(-10, 2) on a
		// 100-byte source moves to 90.
		switch (origin)
		{
		default:
			throw new ArgumentException(StringDecoder.decodeString(new byte[] {}));
		case 0:
			break;
		case 1:
			offset += position;
			break;
		case 2:
			offset += getLength();
			break;
		}

		// Only negative targets are rejected, and positions beyond the length are accepted.
		if (0 > offset) {
            throw new ArgumentOutOfRangeException(StringDecoder.decodeString(new byte[] {}));			
		}

		return position = offset;
	}

	@Override
	public void setLength(long value) {
		throw new NotSupportedException();

	}

	@Override
	public void write(byte[] buffer, int offset, int count) {
		throw new NotSupportedException();

	}

	@Override
	public boolean canRead()  {
		// After close the view reports that it can neither read nor seek.
		return source != null;
	}

	@Override
	public boolean canSeek()  {
		return source != null;
	}

	@Override
	public boolean canWrite() {
		return false;
	}

	@Override
	public long getLength()  {
		return source.getLength();
	}

	@Override
	public long getPosition()  {
		return position;
	}

	@Override
	public void setPosition(long value) {
		if (value < 0) {
            throw new ArgumentOutOfRangeException(StringDecoder.decodeString(new byte[] {}));			
		}

		position = value;
	}	
}

/*
 * Gives a read-only, seekable view over a shared StreamSource, with its own position, so that
 * several views can read one source independently. The public constructor wraps a Stream and
 * starts at that stream's current position. getStream clones the view and adds a reference to the
 * source, and close releases that reference.
 */
package com.aspose.email;

import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.Stream;

final class ReadOnlyStreamView extends StreamBase implements StreamProvider {

	private StreamSource source;
	private long position;

	/**
	 * The clone shares the source and copies the position; addRef balances the release this copy's
	 * close will make.
	 */
	private ReadOnlyStreamView(ReadOnlyStreamView other) {
		other.source.addRef();
		source = other.source;
		position = other.position;
	}

	public ReadOnlyStreamView(Stream source, boolean ownsStream) {
		this.source = new WrappedStreamSource(source, ownsStream);
		position = source.getPosition();
	}

	@Override
	public final Stream getStream() {
		return new ReadOnlyStreamView(this);
	}

	@Override
	public void close() {
		// Nulling source makes a second close do nothing, and canRead and canSeek then report
		// false.
		if (source != null) {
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
	public int read(byte[] buffer, int offset, int count) {
		// Position advances by the count readAt returns; e.g. at 10, a 4-byte read moves it to 14.
		int result = source.readAt(position, buffer, offset, count);
		position += result;
		return result;
	}

	@Override
	public long seek(long offset, int origin) {
		// Origin 0 is absolute, 1 adds the current position, 2 adds the length; e.g. seek(-4, 2)
		// on a 100-byte source lands at 96.
		switch (origin) {
		case 0:
			break;
		case 1:
			offset += position;
			break;
		case 2:
			offset += getLength();
			break;
		default:
			throw new ArgumentException(
					EncodedStrings.decode(new byte[] {}));
		}

		// Only negative targets are rejected; a position past the end is accepted.
		if (0L > offset) {
			throw new ArgumentOutOfRangeException(
					EncodedStrings.decode(new byte[] {}));
		}

		position = offset;
		return position;
	}

	@Override
	public void setLength(long value) {
		throw new NotSupportedException();
	}

	@Override
	public void write(byte[] buffer, int offset, int count) {
		throw new NotSupportedException();
	}

	// region Properties
	@Override
	public boolean canRead() {
		return (source != null);
	}

	@Override
	public boolean canSeek() {
		return (source != null);
	}

	@Override
	public boolean canWrite() {
		return false;
	}

	@Override
	public long getLength() {
		return source.size();
	}

	@Override
	public long getPosition() {
		return position;
	}

	@Override
	public void setPosition(long value) {
		// Uses the same non-negative rule as seek.
		if (value < 0) {
			throw new ArgumentOutOfRangeException(
					EncodedStrings.decode(new byte[] {}));
		}
		position = value;
	}

}
